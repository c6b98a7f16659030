// Stand-in for the maker's library integration check: whether a mod is loaded, as FML's loader says.
package su.ixneren.lib.utils;

import cpw.mods.fml.common.Loader;

public final class IntegrationsUtils {
    public static boolean containsDependence(String modId) {
        return Loader.isModLoaded(modId);
    }
}
