package com.elvelix.metawarputils.common;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.nbt.NBTTagCompound;

/**
 * Carries one NBT compound. onMessage ignores it and returns null, so receiving this packet
 * changes nothing.
 */
public class PacketServer implements IMessage, IMessageHandler<PacketServer, IMessage>
{
    private NBTTagCompound nbt;

    public PacketServer() {}

    public PacketServer(NBTTagCompound nbt)
    {
        this.nbt = nbt;
    }

    @Override
    public void fromBytes(ByteBuf byteBuf)
    {
        // Must stay symmetric with toBytes: a single tag in each direction.
        nbt = ByteBufUtils.readTag(byteBuf);
    }

    @Override
    public void toBytes(ByteBuf byteBuf)
    {
        ByteBufUtils.writeTag(byteBuf, nbt);
    }

    @Override
    public IMessage onMessage(PacketServer message, MessageContext ctx)
    {
        return null;
    }
}
