/*
 * Asks the client to open a screen for a block: the message holds a type code and block
 * coordinates, written and read as four ints in the order type, x, y, z. The client handler looks
 * up the tile entity at those coordinates in the player's world and opens GuiLight or GuiHologram
 * only when the tile has the matching class.
 */
package com.elvelix.metawarputils.common;

import com.elvelix.metawarputils.client.gui.GuiHologram;
import com.elvelix.metawarputils.client.gui.GuiLight;
import com.elvelix.metawarputils.common.tiles.TileHologram;
import com.elvelix.metawarputils.common.tiles.TileLight;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.tileentity.TileEntity;

public class PacketOpenGui implements IMessage, IMessageHandler<PacketOpenGui, IMessage>
{

    private int type; //0=лампа, 1 = hologram
    private int x, y, z;

    public PacketOpenGui()
    {
    }

    public PacketOpenGui(int type, int x, int y, int z)
    {
        this.type = type;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public void fromBytes(ByteBuf byteBuf)
    {
        type = byteBuf.readInt();
        x = byteBuf.readInt();
        y = byteBuf.readInt();
        z = byteBuf.readInt();
    }

    @Override
    public void toBytes(ByteBuf byteBuf)
    {
        byteBuf.writeInt(type);
        byteBuf.writeInt(x);
        byteBuf.writeInt(y);
        byteBuf.writeInt(z);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public IMessage onMessage(PacketOpenGui message, MessageContext messageContext)
    {
        try
        {
            // Type codes other than 0 and 1 match no case and open nothing.
            switch (message.type)
            {
                case 0:
                    // Both cases repeat the same lookup; a tile of the wrong class, or none,
                    // leaves the current screen unchanged.
                    TileEntity te1 = Minecraft.func_71410_x().field_71439_g.field_70170_p.func_147438_o(message.x, message.y, message.z);
                    if(te1 instanceof TileLight)
                        Minecraft.func_71410_x().func_147108_a(new GuiLight((TileLight) te1));
                    break;
                case 1:
                    TileEntity te2 = Minecraft.func_71410_x().field_71439_g.field_70170_p.func_147438_o(message.x, message.y, message.z);
                    if(te2 instanceof TileHologram)
                        Minecraft.func_71410_x().func_147108_a(new GuiHologram((TileHologram) te2));
                    break;
            }

        }
        catch(Exception e)
        {
            // Any exception in the lookup or screen creation is printed, not rethrown, and no
            // reply is sent.
            e.printStackTrace();
        }
        return null;
    }
}
