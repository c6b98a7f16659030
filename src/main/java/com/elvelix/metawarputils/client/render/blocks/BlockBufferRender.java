/*
 * Block renderer for the buffer chest, registered under ClientProxy.renderchest. It draws only the
 * inventory item, by handing the block and its metadata to the vanilla chest helper. In the world
 * it contributes nothing to the chunk.
 */
package com.elvelix.metawarputils.client.render.blocks;

import com.elvelix.metawarputils.client.ClientProxy;

import cpw.mods.fml.client.registry.ISimpleBlockRenderingHandler;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.tileentity.TileEntityRendererChestHelper;
import net.minecraft.world.IBlockAccess;

import org.lwjgl.opengl.GL11;

/**
 * The chest as an item, drawn by its tile renderer through the chest helper; in the world the
 * tile renderer alone draws it.
 */
public class BlockBufferRender implements ISimpleBlockRenderingHandler {

    @Override
    public void renderInventoryBlock(Block block, int metadata, int modelId, RenderBlocks renderer) {
        // Centred and turned as vanilla turns its chests in the inventory.
        GL11.glRotatef(90.0F, 0.0F, 1.0F, 0.0F);
        GL11.glTranslatef(-0.5F, -0.5F, -0.5F);
        // The rotate and translate above must come before this call, because the helper draws in
        // the current matrix.
        TileEntityRendererChestHelper.field_147719_a.func_147715_a(block, metadata, 0);
    }

    @Override
    public boolean renderWorldBlock(IBlockAccess world, int x, int y, int z, Block block, int modelId, RenderBlocks renderer) {
        // Returning false tells the chunk renderer that nothing was drawn here.
        return false;
    }

    @Override
    public boolean shouldRender3DInInventory(int modelId) {
        // True makes the game call renderInventoryBlock for the item instead of showing a flat
        // icon.
        return true;
    }

    @Override
    public int getRenderId() {
        return ClientProxy.renderchest;
    }
}
