/*
 * Sends a tile's description packet directly to the server players near it; the vending messages
 * call it after they change a tile.
 */
package com.elvelix.metawarputils.common;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.Packet;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public final class VanillaPacketDispatcher {

    /**
     * Server side only: sends the tile's description packet to the players within 64 blocks of it.
     */
    public static void dispatchTEToNearbyPlayers(TileEntity tile) {
        World world = tile.func_145831_w();
        if (world == null || world.field_72995_K) return;
        Packet packet = tile.func_145844_m();
        if (packet == null) return;
        for (Object player : world.field_73010_i) {
            // The squared distance from the block centre is compared with 64 squared, so a player
            // exactly 64 blocks away still gets the packet; entries that are not EntityPlayerMP
            // are skipped.
            if (player instanceof EntityPlayerMP && ((EntityPlayerMP) player).func_70092_e(tile.field_145851_c + 0.5, tile.field_145848_d + 0.5, tile.field_145849_e + 0.5) <= 64 * 64)
                ((EntityPlayerMP) player).field_71135_a.func_147359_a(packet);
        }
    }

    private VanillaPacketDispatcher() {
    }
}
