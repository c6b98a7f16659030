// Stand-in for the maker's library GUI drawing helpers: plain, draws nothing.
package su.ixneren.lib.api.gui.utils;

import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

public final class RenderUtils {
    public static void drawRect(int x, int y, int width, int height, ResourceLocation texture) {
    }

    public static void drawGuiItemNoDepthTest(ItemStack stack, int x, int y, float width, float height) {
    }
}
