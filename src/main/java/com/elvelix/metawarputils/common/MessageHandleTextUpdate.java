/*
 * Carries a typed text field from the vending screen to the server, where field 0 sets the tile's
 * current price through VendingUtils.parseLong. The field index and the UTF-8 string follow the
 * coordinates written by MessageXYZ, and both sides must read and write them in that order. After
 * a change the tile is resent to nearby players.
 */
package com.elvelix.metawarputils.common;

import cpw.mods.fml.common.network.ByteBufUtils;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

import su.ixneren.warputils.common.level.tile.VendingMachineTile;
import su.ixneren.warputils.common.vending.util.VendingUtils;

/**
 * A text field of the vending screen: field 0 is the price without commission, as typed.
 */
public class MessageHandleTextUpdate extends MessageXYZ<MessageHandleTextUpdate> {
    private int field;
    private String text;

    public MessageHandleTextUpdate() {
    }

    public MessageHandleTextUpdate(TileEntity tile, int field, String text) {
        super(tile);
        this.field = field;
        this.text = text;
    }

    @Override
    public void fromBytes(ByteBuf buffer) {
        super.fromBytes(buffer);
        field = buffer.readInt();
        text = ByteBufUtils.readUTF8String(buffer);
    }

    @Override
    public void toBytes(ByteBuf buffer) {
        super.toBytes(buffer);
        buffer.writeInt(field);
        ByteBufUtils.writeUTF8String(buffer, text);
    }

    @Override
    public void handleServerSide(MessageHandleTextUpdate message, EntityPlayer player) {
        TileEntity te = message.getTileEntitySafe(player.field_70170_p);
        // Other field numbers, a position without a VendingMachineTile, and a player the tile's
        // func_70300_a check rejects all return here, leaving the price unchanged.
        if (message.field != 0 || !(te instanceof VendingMachineTile) || !((VendingMachineTile) te).func_70300_a(player)) return;
        ((VendingMachineTile) te).setCurrentPrice(VendingUtils.parseLong(message.text));
        te.func_70296_d();
        VanillaPacketDispatcher.dispatchTEToNearbyPlayers(te);
    }
}
