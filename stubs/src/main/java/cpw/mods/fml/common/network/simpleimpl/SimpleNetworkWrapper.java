// Stand-in for FML's SimpleNetworkWrapper, delivering in-process: a message is written with toBytes, read back into
// a fresh instance with fromBytes and handed to the handler registered for the receiving side; a reply goes back.
package cpw.mods.fml.common.network.simpleimpl;

import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.relauncher.Side;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;

public class SimpleNetworkWrapper {
    public final String name;
    /** Message class and side → handler; the stand-in's record of what was registered. */
    public final Map<String, IMessageHandler> handlers = new HashMap<String, IMessageHandler>();

    public SimpleNetworkWrapper(String name) { this.name = name; }

    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> message, int discriminator, Side side) {
        try {
            registerMessage(handler.newInstance(), message, discriminator, side);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(IMessageHandler<? super REQ, ? extends REPLY> handler, Class<REQ> message, int discriminator, Side side) {
        // The discriminator is ignored here and messages are keyed by class name and side, where
        // FML tags each packet with the discriminator.
        handlers.put(message.getName() + "/" + side, handler);
    }

    private void deliver(IMessage message, Side side, NetHandlerPlayServer connection) {
        IMessageHandler handler = handlers.get(message.getClass().getName() + "/" + side);
        if (handler == null) throw new IllegalStateException("No " + side + " handler for " + message.getClass());
        ByteBuf buf = Unpooled.buffer();
        message.toBytes(buf);
        try {
            IMessage received = message.getClass().newInstance();
            received.fromBytes(buf);
            // Runs the handler at once on the sender's thread here, whereas FML 1.7.10 runs it on
            // the network thread.
            IMessage reply = handler.onMessage(received, new MessageContext(connection, side));
            if (reply != null) deliver(reply, side == Side.CLIENT ? Side.SERVER : Side.CLIENT, connection);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void sendTo(IMessage message, EntityPlayerMP player) {
        if (Minecraft.func_71410_x().serverConnection == player.field_71135_a) deliver(message, Side.CLIENT, player.field_71135_a);
    }

    public void sendToServer(IMessage message) { deliver(message, Side.SERVER, Minecraft.func_71410_x().serverConnection); }

    public void sendToAllAround(IMessage message, NetworkRegistry.TargetPoint point) {
        NetHandlerPlayServer connection = Minecraft.func_71410_x().serverConnection;
        if (connection == null) return;
        EntityPlayer player = connection.field_147369_b;
        // Ignores point.dimension, which FML also matches.
        if (player.func_70092_e(point.x, point.y, point.z) <= point.range * point.range) deliver(message, Side.CLIENT, connection);
    }
}
