// Stand-in for FML's NetworkRegistry: channels, GUI handlers per mod, and opening a mod's GUI — on the server its
// container, on the in-process client its screen.
package cpw.mods.fml.common.network;

import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.Container;
import net.minecraft.world.World;

public class NetworkRegistry {
    public static final NetworkRegistry INSTANCE = new NetworkRegistry();

    public static class TargetPoint {
        public final int dimension;
        public final double x, y, z, range;

        public TargetPoint(int dimension, double x, double y, double z, double range) {
            this.dimension = dimension;
            this.x = x;
            this.y = y;
            this.z = z;
            this.range = range;
        }
    }

    private final Map<Object, IGuiHandler> guiHandlers = new HashMap<Object, IGuiHandler>();
    public final Map<String, SimpleNetworkWrapper> channels = new HashMap<String, SimpleNetworkWrapper>();

    public SimpleNetworkWrapper newSimpleChannel(String name) {
        SimpleNetworkWrapper channel = new SimpleNetworkWrapper(name);
        channels.put(name, channel);
        return channel;
    }

    public void registerGuiHandler(Object mod, IGuiHandler handler) { guiHandlers.put(mod, handler); }

    public IGuiHandler getGuiHandler(Object mod) { return guiHandlers.get(mod); }

    public void openGui(EntityPlayer player, Object mod, int id, World world, int x, int y, int z) {
        IGuiHandler handler = guiHandlers.get(mod);
        Minecraft mc = Minecraft.func_71410_x();
        if (handler == null) return;
        if (!world.field_72995_K) {
            Container container = (Container) handler.getServerGuiElement(id, player, world, x, y, z);
            if (container == null) return;
            // Unlike FML, no window id is assigned and no open-GUI packet is sent here; the
            // in-process player is instead shown its screen directly below.
            player.field_71070_bA = container;
            if (!(player instanceof EntityPlayerMP) || mc.serverConnection != ((EntityPlayerMP) player).field_71135_a) return;
            player = mc.field_71439_g;
            world = mc.field_71441_e;
        }
        Object screen = handler.getClientGuiElement(id, player, world, x, y, z);
        if (screen instanceof GuiScreen) mc.func_147108_a((GuiScreen) screen);
    }
}
