/*
 * Block renderer for frames. In the world it asks the tile, through IFrameTile, whether the frame
 * is visible, and if so it draws the block as a standard cube in its current bounds.
 * GifBlockRenderer inherits all of this behaviour and changes only the render id.
 */
package com.elvelix.metawarputils.client.render.blocks;

import com.elvelix.metawarputils.client.ClientProxy;
import com.elvelix.metawarputils.common.tiles.pictures.IFrameTile;

import cpw.mods.fml.client.registry.ISimpleBlockRenderingHandler;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.IBlockAccess;

/** Draws the frame itself, in the tile's bounds, while it is visible; the picture is the tile renderer's. */
public class PicBlockRenderer implements ISimpleBlockRenderingHandler {

    @Override
    public void renderInventoryBlock(Block block, int metadata, int modelId, RenderBlocks renderer) {
        // Not called: shouldRender3DInInventory is false, so the item shows the block's iIcon.
    }

    @Override
    public boolean renderWorldBlock(IBlockAccess world, int x, int y, int z, Block block, int modelId, RenderBlocks renderer) {
        TileEntity te = world.func_147438_o(x, y, z);
        // A missing tile, a tile that is not a frame, or a hidden frame returns false, and nothing
        // goes into the chunk.
        if (!(te instanceof IFrameTile) || !((IFrameTile) te).isFrameVisible()) return false;
        // The game has set the render bounds from the block's, which func_149719_a took from the tile.
        return renderer.func_147784_q(block, x, y, z);
    }

    @Override
    public boolean shouldRender3DInInventory(int modelId) {
        // False keeps the item on its icon, which is why renderInventoryBlock stays empty.
        return false;
    }

    @Override
    public int getRenderId() {
        return ClientProxy.renderPic;
    }
}
