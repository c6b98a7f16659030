// Stand-in for Forge's client registry of item renderers.
package net.minecraftforge.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.Item;

public class MinecraftForgeClient {
    private static final Map<Item, IItemRenderer> renderers = new HashMap<Item, IItemRenderer>();

    public static void registerItemRenderer(Item item, IItemRenderer renderer) { renderers.put(item, renderer); }

    /**
     * Looks up by item alone here; Forge's takes a stack and render type and asks
     * handleRenderType.
     */
    public static IItemRenderer getItemRenderer(Item item) { return renderers.get(item); }
}
