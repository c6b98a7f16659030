// Stand-in for Minecraft 1.7.10's tile update packet: a position and a compound.
package net.minecraft.network.play.server;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.Packet;

public class S35PacketUpdateTileEntity extends Packet {
    private final int x, y, z;
    private final NBTTagCompound data;

    /**
     * The action is dropped here; the game's packet keeps and sends it.
     */
    public S35PacketUpdateTileEntity(int x, int y, int z, int action, NBTTagCompound data) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.data = data;
    }

    public int func_148856_c() { return x; }

    public int func_148855_d() { return y; }

    public int func_148854_e() { return z; }

    public NBTTagCompound func_148857_g() { return data; }
}
