/*
 * Sends a vending machine's near-items flag and counter to the client, where they are copied onto
 * the VendingMachineTile found at the message's position. Serialization writes the MessageXYZ part
 * first, then the boolean, then the long, and fromBytes must read in that same order.
 */
package com.elvelix.metawarputils.common;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

import su.ixneren.warputils.common.level.tile.VendingMachineTile;

public class MessageUpdateVendingStock extends MessageXYZ<MessageUpdateVendingStock> {

    private boolean hasItemsNear;
    private long stock;

    public MessageUpdateVendingStock()
    {
    }

    public MessageUpdateVendingStock(VendingMachineTile tile)
    {
        super(tile);
        this.hasItemsNear = tile.isHasItemsNear();
        this.stock = tile.getItemsNearCounter();
    }

    @Override
    public void fromBytes(ByteBuf buffer)
    {
        super.fromBytes(buffer);
        this.hasItemsNear = buffer.readBoolean();
        this.stock = buffer.readLong();
    }

    @Override
    public void toBytes(ByteBuf buffer)
    {
        super.toBytes(buffer);
        buffer.writeBoolean(this.hasItemsNear);
        buffer.writeLong(this.stock);
    }

    @Override
    public void handleClientSide(MessageUpdateVendingStock message, EntityPlayer player)
    {
        // The work is handed to func_152344_a as a lambda rather than done here; applyClientState
        // is static and reads only the message.
        Minecraft.func_71410_x().func_152344_a(() -> applyClientState(message));
    }

    private static void applyClientState(MessageUpdateVendingStock message)
    {
        // Nothing is applied while there is no client world, and a tile at that spot that is not a
        // VendingMachineTile is ignored.
        if (Minecraft.func_71410_x().field_71441_e == null)
        {
            return;
        }
        TileEntity tile = message.getTileEntitySafe(Minecraft.func_71410_x().field_71441_e);
        if (tile instanceof VendingMachineTile)
        {
            VendingMachineTile vendingMachine = (VendingMachineTile) tile;
            vendingMachine.setHasItemsNear(message.hasItemsNear);
            vendingMachine.setItemsNearCounter(message.stock);
        }
    }
}
