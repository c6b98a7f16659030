/*
 * Forge GUI handler that picks the GUI from the tile at the given position. On the server it
 * returns the container, and on the client the matching screen, for buffer chests and vending
 * machines. Both methods test tile types in the same order, so the two sides build matching pairs.
 * Anything else gives null, and no GUI opens.
 */
package com.elvelix.metawarputils.common;

import com.elvelix.metawarputils.client.gui.ContainerNewVendingServer;
import com.elvelix.metawarputils.client.gui.GuiBufferChest;
import com.elvelix.metawarputils.client.gui.GuiNewVending;
import com.elvelix.metawarputils.client.gui.ServerContainerBufferChest;
import com.elvelix.metawarputils.common.tiles.BufferChestTile;

import cpw.mods.fml.common.network.IGuiHandler;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import su.ixneren.warputils.common.level.tile.VendingMachineTile;

/**
 * The GUI goes by the tile at x, y, z, whatever the id.
 */
public class GuiChestHandler implements IGuiHandler {

    @Override
    public Object getServerGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        TileEntity tile = world.func_147438_o(x, y, z);
        // The player's inventory supplies the lower slots of the container.
        if (tile instanceof BufferChestTile) return new ServerContainerBufferChest(player.field_71071_by, (BufferChestTile) tile);
        if (tile instanceof VendingMachineTile) return new ContainerNewVendingServer(player.field_71071_by, (VendingMachineTile) tile);
        // Null means no GUI is opened for this position.
        return null;
    }

    @Override
    public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        TileEntity tile = world.func_147438_o(x, y, z);
        // Must match the server's choice above for the same tile, or the screen and container will
        // not pair up.
        if (tile instanceof BufferChestTile) return new GuiBufferChest(player.field_71071_by, (BufferChestTile) tile);
        if (tile instanceof VendingMachineTile) return new GuiNewVending(player.field_71071_by, (VendingMachineTile) tile);
        return null;
    }
}
