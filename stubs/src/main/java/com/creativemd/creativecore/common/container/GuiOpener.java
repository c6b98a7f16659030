// Stand-in for CreativeCore's way of opening a SubContainer with its screen and carrying control packets.
package com.creativemd.creativecore.common.container;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.netty.buffer.ByteBuf;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class GuiOpener {

    /** A block whose click opens a SubContainer on the server and its screen on the client. */
    public interface IGuiCreator {
        SubContainer getContainer(EntityPlayer player, World world, int x, int y, int z);

        @SideOnly(Side.CLIENT)
        GuiScreen getGui(EntityPlayer player, World world, int x, int y, int z);
    }

    private static final Map<EntityPlayer, SubContainer> OPEN = new WeakHashMap<>();
    private static final SimpleNetworkWrapper CHANNEL = NetworkRegistry.INSTANCE.newSimpleChannel("creativecore");

    static {
        CHANNEL.registerMessage(OpenMessage.class, OpenMessage.class, 0, Side.CLIENT);
        CHANNEL.registerMessage(ControlMessage.class, ControlMessage.class, 1, Side.SERVER);
    }

    /** Server side: makes the block's SubContainer for the player and shows its screen on the player's client. */
    public static void open(EntityPlayer player, World world, int x, int y, int z) {
        SubContainer container = ((IGuiCreator) world.func_147439_a(x, y, z)).getContainer(player, world, x, y, z);
        container.createControls();
        OPEN.put(player, container);
        CHANNEL.sendTo(new OpenMessage(x, y, z), (EntityPlayerMP) player);
    }

    /** Client side: hands nbt to the open SubContainer's onGuiPacket on the server. */
    public static void sendControl(int controlID, NBTTagCompound nbt) {
        CHANNEL.sendToServer(new ControlMessage(controlID, nbt));
    }

    public static class OpenMessage implements IMessage, IMessageHandler<OpenMessage, IMessage> {
        private int x, y, z;

        public OpenMessage() {
        }

        OpenMessage(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }

        @Override
        public void fromBytes(ByteBuf buf) {
            x = buf.readInt();
            y = buf.readInt();
            z = buf.readInt();
        }

        @Override
        public void toBytes(ByteBuf buf) {
            buf.writeInt(x);
            buf.writeInt(y);
            buf.writeInt(z);
        }

        @Override
        public IMessage onMessage(OpenMessage m, MessageContext ctx) {
            Minecraft mc = Minecraft.func_71410_x();
            Block block = mc.field_71441_e.func_147439_a(m.x, m.y, m.z);
            if (block instanceof IGuiCreator) {
                mc.func_147108_a(((IGuiCreator) block).getGui(mc.field_71439_g, mc.field_71441_e, m.x, m.y, m.z));
            }
            return null;
        }
    }

    public static class ControlMessage implements IMessage, IMessageHandler<ControlMessage, IMessage> {
        private int controlID;
        private NBTTagCompound nbt;

        public ControlMessage() {
        }

        ControlMessage(int controlID, NBTTagCompound nbt) {
            this.controlID = controlID;
            this.nbt = nbt;
        }

        @Override
        public void fromBytes(ByteBuf buf) {
            controlID = buf.readInt();
            nbt = ByteBufUtils.readTag(buf);
        }

        @Override
        public void toBytes(ByteBuf buf) {
            buf.writeInt(controlID);
            ByteBufUtils.writeTag(buf, nbt);
        }

        @Override
        public IMessage onMessage(ControlMessage m, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            SubContainer container = OPEN.get(player);
            if (container != null) container.onGuiPacket(m.controlID, m.nbt, player);
            return null;
        }
    }
}
