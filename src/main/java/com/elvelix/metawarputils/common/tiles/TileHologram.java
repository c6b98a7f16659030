/*
 * Holds a hologram's size, offset and three text lines, saves them in NBT and mirrors them to
 * clients through the description packet. Server code calls apply, which stores values only on a
 * real change and then pushes them to nearby players. The client's onDataPacket feeds the packet's
 * NBT back through the same read method, so the write and read methods must keep the same keys.
 */
package com.elvelix.metawarputils.common.tiles;

import com.elvelix.metawarputils.common.VanillaPacketDispatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;

public class TileHologram extends TileEntity {
    public float sizeX = 1f;
    public float sizeY = 1f;
    public byte posX = 0;
    public byte posY = 0;
    /**
     * Three entries; null entries are saved as empty strings, so after a save or sync they come
     * back as "" rather than null.
     */
    public String[] strings = new String[3];

    @Override
    public void func_145841_b(NBTTagCompound nbt) {
        super.func_145841_b(nbt);
        nbt.func_74776_a("sizeX", sizeX);
        nbt.func_74776_a("sizeY", sizeY);
        nbt.func_74774_a("posX", posX);
        nbt.func_74774_a("posY", posY);
        nbt.func_74778_a("str1", strings[0] == null ? "" : strings[0]);
        nbt.func_74778_a("str2", strings[1] == null ? "" : strings[1]);
        nbt.func_74778_a("str3", strings[2] == null ? "" : strings[2]);
    }

    @Override
    public boolean canUpdate() {
        return false;
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        // Missing keys read as zero or empty, so a tag without them gives size 0 rather than the
        // 1f default.
        sizeX = nbt.func_74760_g("sizeX");
        sizeY = nbt.func_74760_g("sizeY");
        posX = nbt.func_74771_c("posX");
        posY = nbt.func_74771_c("posY");
        strings = new String[3];
        strings[0] = nbt.func_74779_i("str1");
        strings[1] = nbt.func_74779_i("str2");
        strings[2] = nbt.func_74779_i("str3");
    }

    public List<String> getText() {
        if (strings == null) return new ArrayList<>();
        // A fixed-size view backed by the array, so set calls on the list write into the tile's
        // strings without marking it dirty.
        return Arrays.asList(strings);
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

    // Applies new settings and syncs them only if something changed
    public void apply(float newSizeX, float newSizeY, byte posX, byte posY, List<String> strings) {
        // The list must hold exactly three entries; null or any other size is ignored.
        if (strings != null && strings.size() == 3) {
            final String[] newStrings = strings.toArray(new String[3]);
            // Example: two calls of apply with 1f, 1f, 0, 0 and the same three lines store and
            // sync on the first call and return here on the second.
            if (Float.compare(this.sizeX, newSizeX) == 0 &&
                    Float.compare(this.sizeY, newSizeY) == 0 &&
                    this.posX == posX &&
                    this.posY == posY &&
                    Arrays.equals(this.strings, newStrings)) return;
            this.sizeX = newSizeX;
            this.sizeY = newSizeY;
            this.posX = posX;
            this.posY = posY;
            this.strings = newStrings;
            this.func_70296_d();
            VanillaPacketDispatcher.dispatchTEToNearbyPlayers(this);
        }
    }
}
