package com.elvelix.metawarputils.common;

import com.elvelix.metawarputils.common.tiles.TileHologram;
import com.elvelix.metawarputils.common.tiles.TileLight;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import java.util.Arrays;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;

/**
 * Carries one NBT compound from a screen to the server: type 0 steps the light at x, y, z by button "t", type 1
 * saves the hologram's lines and numbers, sent as text (a field that is not a number leaves the hologram as it was).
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
        NBTTagCompound data = message.nbt;
        TileEntity te = ctx.getServerHandler().field_147369_b.field_70170_p.func_147438_o(data.func_74762_e("x"), data.func_74762_e("y"), data.func_74762_e("z"));
        if (data.func_74762_e("type") == 0 && te instanceof TileLight)
            ((TileLight) te).setValue(data.func_74762_e("t"));
        else if (data.func_74762_e("type") == 1 && te instanceof TileHologram)
        {
            try
            {
                ((TileHologram) te).apply(Float.parseFloat(data.func_74779_i("sx")), Float.parseFloat(data.func_74779_i("sy")), Byte.parseByte(data.func_74779_i("px")), Byte.parseByte(data.func_74779_i("py")),
                        Arrays.asList(data.func_74779_i("s0"), data.func_74779_i("s1"), data.func_74779_i("s2")));
            }
            catch (NumberFormatException ignored) {}
        }
        return null;
    }
}
