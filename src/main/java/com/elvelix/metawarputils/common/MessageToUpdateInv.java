/*
 * Carries one NBT compound to the client and writes a single slot of the local player's inventory
 * from it: "slot" gives the index and an "item" compound, if present, the stack, read back with
 * ItemStack.func_77949_a.
 */
package com.elvelix.metawarputils.common;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class MessageToUpdateInv implements IMessage, IMessageHandler<MessageToUpdateInv, IMessage>
{
    private NBTTagCompound nbt;

    public MessageToUpdateInv() {}

    public MessageToUpdateInv(NBTTagCompound nbt)
    {
        this.nbt = nbt;
    }

    @Override
    public void toBytes(ByteBuf buffer)
    {
        ByteBufUtils.writeTag(buffer, nbt);
    }

    @Override
    public void fromBytes(ByteBuf buffer)
    {
        nbt = ByteBufUtils.readTag(buffer);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public IMessage onMessage(MessageToUpdateInv message, MessageContext ctx)
    {
        try
        {
            // A missing "item" key puts null into the slot; any exception thrown here is dropped,
            // leaving the slot as it was.
            ItemStack st = message.nbt.func_74764_b("item") ? ItemStack.func_77949_a(message.nbt.func_74775_l("item")) : null;
            Minecraft.func_71410_x().field_71439_g.field_71071_by.func_70299_a(message.nbt.func_74762_e("slot"), st);
        }
        catch(Exception ignore) {}
        return null;
    }
}
