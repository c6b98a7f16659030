/*
 * Block of the public chest. Each placement gets a new BufferChestTile, its look comes from the
 * render type ClientProxy.renderchest, using it opens GUI 0 from the server, and breaking it drops
 * every slot of the tile into the world before the base class finishes the removal.
 */
package com.elvelix.metawarputils.common.blocks;

import com.elvelix.metawarputils.MetaWarpUtils;
import com.elvelix.metawarputils.client.ClientProxy;
import com.elvelix.metawarputils.common.tiles.BufferChestTile;

import net.minecraft.block.Block;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * The public chest. Every metadata gets a BufferChestTile; it is drawn by its tile renderer.
 */
public class BufferChestBlock extends BlockContainer {

    public BufferChestBlock() {
        super(Material.field_151575_d);
        this.func_149663_c("publicChest");
        this.func_149658_d("metawarputils:public_chest");
        this.func_149711_c(2.5F);
    }

    @Override
    public TileEntity func_149915_a(World world, int metadata) {
        // The same tile class for any metadata; its contents start empty or come from saved data.
        return new BufferChestTile();
    }

    @Override
    public int func_149645_b() {
        return ClientProxy.renderchest;
    }

    @Override
    public boolean func_149662_c() {
        return false;
    }

    @Override
    public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hx, float hy, float hz) {
        // The server opens the container and has the client show the screen; any id reaches the
        // chest GUI, the handler goes by the tile.
        if (!world.field_72995_K) player.openGui(MetaWarpUtils.instance, 0, world, x, y, z);
        // Returned on both sides, so the client also counts the click as handled even though only
        // the server opens the GUI.
        return true;
    }

    @Override
    public void func_149749_a(World world, int x, int y, int z, Block block, int meta) {
        TileEntity tile = world.func_147438_o(x, y, z);
        if (tile instanceof IInventory) {
            IInventory inventory = (IInventory) tile;
            // Each slot is taken out with func_70304_b and dropped at the block centre; this runs
            // before super, while the tile is still there to read.
            for (int i = 0; i < inventory.func_70302_i_(); ++i) {
                ItemStack stack = inventory.func_70304_b(i);
                if (stack != null) world.func_72838_d(new EntityItem(world, x + 0.5D, y + 0.5D, z + 0.5D, stack));
            }
        }
        super.func_149749_a(world, x, y, z, block, meta);
    }
}
