/*
 * Carries a button id from the vending screen to the server, which flips one of the tile's two
 * flags and then resends the tile to nearby players. The id is written after the coordinates that
 * MessageXYZ writes, so fromBytes and toBytes must keep that same order on both sides.
 */
package com.elvelix.metawarputils.common;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

import su.ixneren.warputils.common.level.tile.VendingMachineTile;

/**
 * A button of the vending screen: 0 toggles coin mode, 1 toggles selling and buying; any other id (99 on close)
 * only resends the tile.
 */
public class MessageHandleGuiButtonPress extends MessageXYZ<MessageHandleGuiButtonPress> {
    private int id;

    public MessageHandleGuiButtonPress() {
    }

    public MessageHandleGuiButtonPress(TileEntity tile, int id) {
        super(tile);
        this.id = id;
    }

    @Override
    public void fromBytes(ByteBuf buffer) {
        super.fromBytes(buffer);
        id = buffer.readInt();
    }

    @Override
    public void toBytes(ByteBuf buffer) {
        super.toBytes(buffer);
        buffer.writeInt(id);
    }

    @Override
    public void handleServerSide(MessageHandleGuiButtonPress message, EntityPlayer player) {
        TileEntity te = message.getTileEntitySafe(player.field_70170_p);
        // Nothing happens when the position no longer holds a VendingMachineTile or when that
        // tile's func_70300_a check rejects the player.
        if (!(te instanceof VendingMachineTile) || !((VendingMachineTile) te).func_70300_a(player)) return;
        VendingMachineTile tile = (VendingMachineTile) te;
        if (message.id == 0) tile.setForCoins(!tile.isForCoins());
        else if (message.id == 1) tile.setPurchase(!tile.isPurchase());
        tile.func_70296_d();
        // Runs for every id that passed the check, so the screens of players nearby show the new
        // flags.
        VanillaPacketDispatcher.dispatchTEToNearbyPlayers(tile);
    }
}
