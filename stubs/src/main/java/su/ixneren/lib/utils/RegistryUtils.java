// Stand-in for the maker's library registry helper: registers a handler on the Forge and FML event buses.
package su.ixneren.lib.utils;

import cpw.mods.fml.common.FMLCommonHandler;

import net.minecraftforge.common.MinecraftForge;

public final class RegistryUtils {
    public static void registerEventHandler(Object handler) {
        MinecraftForge.EVENT_BUS.register(handler);
        FMLCommonHandler.instance().bus().register(handler);
    }
}
