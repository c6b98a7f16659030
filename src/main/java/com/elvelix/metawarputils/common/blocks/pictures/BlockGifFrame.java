/*
 * Variant of the picture frame block whose tile is a TileGifFrame, with its own icon and the
 * render type ClientProxy.renderGif.
 */
package com.elvelix.metawarputils.common.blocks.pictures;

import com.elvelix.metawarputils.client.ClientProxy;
import com.elvelix.metawarputils.common.tiles.pictures.TileGifFrame;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/** A frame playing a GIF; placing, bounds, hiding and the settings are BlockPicFrame's. */
public class BlockGifFrame extends BlockPicFrame {

    public BlockGifFrame() {
        // Material and hardness come from the BlockPicFrame constructor, which runs first; only
        // the name is replaced here.
        func_149663_c("blockGif");
    }

    @Override
    public void func_149651_a(IIconRegister ir) {
        iIcon = ir.func_94245_a("metawarputils:gifframe");
    }

    @Override
    public int func_149645_b() {
        return ClientProxy.renderGif;
    }

    @Override
    public TileEntity func_149915_a(World world, int meta) {
        return new TileGifFrame();
    }
}
