// Stand-in for Minecraft 1.7.10's server side of a player's connection: a tile update sent to it reaches the client
// world's tile, when this player is the in-process client's.
package net.minecraft.network;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;

public class NetHandlerPlayServer implements INetHandler {
    public final EntityPlayerMP field_147369_b;

    public NetHandlerPlayServer(EntityPlayerMP player) { this.field_147369_b = player; }

    /**
     * Delivers only tile updates, straight to the client's tile; the game sends every packet over
     * the connection.
     */
    public void func_147359_a(Packet packet) {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.serverConnection != this || mc.field_71441_e == null || !(packet instanceof S35PacketUpdateTileEntity)) return;
        S35PacketUpdateTileEntity update = (S35PacketUpdateTileEntity) packet;
        TileEntity tile = mc.field_71441_e.func_147438_o(update.func_148856_c(), update.func_148855_d(), update.func_148854_e());
        if (tile != null) tile.onDataPacket(null, update);
    }
}
