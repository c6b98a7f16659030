// Stand-in for Minecraft 1.7.10's helper that draws chests as items: draws nothing.
package net.minecraft.client.renderer.tileentity;

import net.minecraft.block.Block;

public class TileEntityRendererChestHelper {
    public static TileEntityRendererChestHelper field_147719_a = new TileEntityRendererChestHelper();

    /**
     * Draws nothing here, while Minecraft's draws the chest model.
     */
    public void func_147715_a(Block block, int metadata, float partialTicks) {}
}
