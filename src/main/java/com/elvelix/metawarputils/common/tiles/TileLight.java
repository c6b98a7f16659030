/*
 * Stores a light level from 0 to 15, saved under "value" in NBT and sent to clients in the
 * description packet; setValue steps it and pushes the change to nearby players.
 */
package com.elvelix.metawarputils.common.tiles;

import com.elvelix.metawarputils.common.VanillaPacketDispatcher;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;

public class TileLight extends TileEntity {
    /**
     * Starts at 15 for a new tile, but a tag without "value" reads back as 0.
     */
    public int value = 15;

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        this.value = nbt.func_74762_e("value");
    }

    @Override
    public void func_145841_b(NBTTagCompound nbt) {
        super.func_145841_b(nbt);
        nbt.func_74768_a("value", this.value);
    }

    public int getValue() {
        return this.value;
    }

    // Steps the light level up or down, wrapping around within 0..15
    public void setValue(int direction) {
        // Any direction other than 1 steps down; for example 15 with 1 wraps to 0, and 0 with -1
        // wraps to 15.
        this.value = this.value + (direction == 1 ? 1 : -1);
        if (this.value < 0) this.value = 15;
        else if (this.value >= 16) this.value = 0;
        this.func_70296_d();
        VanillaPacketDispatcher.dispatchTEToNearbyPlayers(this);
        // Asks the world to refresh this block position after the tile data is sent.
        this.field_145850_b.func_147471_g(field_145851_c, field_145848_d, field_145849_e);
    }

    @Override
    public Packet func_145844_m()
    {
        NBTTagCompound data = new NBTTagCompound();
        this.func_145841_b(data);
        return new S35PacketUpdateTileEntity(this.field_145851_c, this.field_145848_d, this.field_145849_e, 2, data);
    }

    @Override
    public void onDataPacket(NetworkManager net, S35PacketUpdateTileEntity pkt)
    {
        this.func_145839_a(pkt.func_148857_g());
    }
}
