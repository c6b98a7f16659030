// Stand-in for FML's Loader: the set of loaded mod ids (a run may change it), the config folder, and the host's part
// of loading a mod: make its @Mod class, fill @Instance and the @SidedProxy for the side, then send it the
// pre-init, init and load-complete events.
package cpw.mods.fml.common;

import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLLoadCompleteEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.relauncher.Side;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

public class Loader {
    private static final Loader instance = new Loader();
    private final Set<String> loaded = new HashSet<String>();
    private File configDir = new File("config");
    private String activeModId = "minecraft";

    public static Loader instance() { return instance; }

    public static boolean isModLoaded(String id) { return instance.loaded.contains(id); }

    public void setModLoaded(String id, boolean isLoaded) {
        if (isLoaded) loaded.add(id);
        else loaded.remove(id);
    }

    public File getConfigDir() { return configDir; }

    public String activeModId() { return activeModId; }

    public Object loadMod(Class<?> modClass, File configDir, Side side) throws Exception {
        this.configDir = configDir;
        activeModId = modClass.getAnnotation(Mod.class).modid();
        loaded.add(activeModId);
        Object mod = modClass.newInstance();
        for (Field field : modClass.getDeclaredFields()) {
            if (field.isAnnotationPresent(Mod.Instance.class)) field.set(null, mod);
            SidedProxy proxy = field.getAnnotation(SidedProxy.class);
            if (proxy != null) field.set(null, Class.forName(side == Side.CLIENT ? proxy.clientSide() : proxy.serverSide()).newInstance());
        }
        // No post-init event is sent; FML sends FMLPostInitializationEvent between init and
        // load-complete.
        Object[] events = {new FMLPreInitializationEvent(configDir), new FMLInitializationEvent(), new FMLLoadCompleteEvent()};
        for (Object event : events)
            for (Method method : modClass.getMethods())
                if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0] == event.getClass())
                    method.invoke(mod, event);
        return mod;
    }
}
