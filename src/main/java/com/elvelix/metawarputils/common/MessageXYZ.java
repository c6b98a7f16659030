/*
 * Base for messages tied to a block position: it writes x, y and z as three ints, finds the tile
 * again on arrival, and routes each message to a client or server handler. Subclasses call super
 * first in fromBytes and toBytes, then add their own fields. Handlers read data from the message
 * argument that onMessage passes in.
 */
package com.elvelix.metawarputils.common;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;
import cpw.mods.fml.relauncher.Side;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * A message about the tile at x, y, z. The receiving side's handler gets the message and its player.
 */
public abstract class MessageXYZ<T extends MessageXYZ<T>> implements IMessage, IMessageHandler<T, IMessage> {
    private int x, y, z;

    public MessageXYZ() {
    }

    /**
     * Only the tile's coordinates are kept and sent, never the tile itself.
     */
    public MessageXYZ(TileEntity tile) {
        this.x = tile.field_145851_c;
        this.y = tile.field_145848_d;
        this.z = tile.field_145849_e;
    }

    @Override
    public void fromBytes(ByteBuf buffer) {
        x = buffer.readInt();
        y = buffer.readInt();
        z = buffer.readInt();
    }

    @Override
    public void toBytes(ByteBuf buffer) {
        buffer.writeInt(x);
        buffer.writeInt(y);
        buffer.writeInt(z);
    }

    /**
     * The result may be any kind of tile or none, so callers check its type before use.
     */
    public TileEntity getTileEntitySafe(World world) {
        return InventoryUtil.getTileSafe(world, x, y, z);
    }

    @Override
    public IMessage onMessage(T message, MessageContext ctx) {
        if (ctx.side == Side.CLIENT) handleClientSide(message, Minecraft.func_71410_x().field_71439_g);
        else handleServerSide(message, ctx.getServerHandler().field_147369_b);
        // Returning null means no reply message is sent.
        return null;
    }

    /** A message registered for one side only overrides that side's handler. */
    public void handleClientSide(T message, EntityPlayer player) {
    }

    public void handleServerSide(T message, EntityPlayer player) {
    }
}
