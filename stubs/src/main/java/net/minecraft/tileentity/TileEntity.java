// Stand-in for Minecraft 1.7.10's TileEntity (with Forge's additions the mod overrides): position and world, the
// id mapping used in saves, and the defaults the game asks a tile for.
package net.minecraft.tileentity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

public class TileEntity {
    private static final Map<String, Class<? extends TileEntity>> nameToClass = new HashMap<String, Class<? extends TileEntity>>();
    private static final Map<Class<? extends TileEntity>, String> classToName = new HashMap<Class<? extends TileEntity>, String>();

    public World field_145850_b;
    public int field_145851_c, field_145848_d, field_145849_e;
    protected boolean field_145846_f;

    public static void func_145826_a(Class<? extends TileEntity> type, String id) {
        nameToClass.put(id, type);
        classToName.put(type, id);
    }

    /** Stand-in: the tile ids and their classes, for listing what was registered. */
    public static Map<String, Class<? extends TileEntity>> registeredIds() { return nameToClass; }

    /**
     * A class whose instance cannot be made throws here; the game prints the error and, as here
     * for an unknown id, returns null.
     */
    public static TileEntity func_145827_c(NBTTagCompound tag) {
        Class<? extends TileEntity> type = nameToClass.get(tag.func_74779_i("id"));
        if (type == null) return null;
        try {
            TileEntity tile = type.newInstance();
            tile.func_145839_a(tag);
            return tile;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void func_145839_a(NBTTagCompound tag) {
        field_145851_c = tag.func_74762_e("x");
        field_145848_d = tag.func_74762_e("y");
        field_145849_e = tag.func_74762_e("z");
    }

    public void func_145841_b(NBTTagCompound tag) {
        String id = classToName.get(getClass());
        if (id == null) throw new RuntimeException(getClass() + " is missing a mapping");
        tag.func_74778_a("id", id);
        tag.func_74768_a("x", field_145851_c);
        tag.func_74768_a("y", field_145848_d);
        tag.func_74768_a("z", field_145849_e);
    }

    public World func_145831_w() { return field_145850_b; }

    public void func_145834_a(World world) { field_145850_b = world; }

    public int func_145832_p() { return field_145850_b.func_72805_g(field_145851_c, field_145848_d, field_145849_e); }

    public Block func_145838_q() { return field_145850_b.func_147439_a(field_145851_c, field_145848_d, field_145849_e); }

    /**
     * Empty here; the game's version refreshes the cached metadata and marks the chunk as changed.
     */
    public void func_70296_d() {}

    public boolean func_145842_c(int id, int param) { return false; }

    public Packet func_145844_m() { return null; }

    public void onDataPacket(NetworkManager net, S35PacketUpdateTileEntity packet) {}

    public boolean canUpdate() { return true; }

    public void func_145845_h() {}

    public double func_145835_a(double x, double y, double z) {
        double dx = field_145851_c + 0.5 - x, dy = field_145848_d + 0.5 - y, dz = field_145849_e + 0.5 - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double func_145833_n() { return 4096.0; }

    /**
     * Always the unit cube here; Forge's default can be the block's collision box or an infinite
     * box.
     */
    public AxisAlignedBB getRenderBoundingBox() {
        return AxisAlignedBB.func_72330_a(field_145851_c, field_145848_d, field_145849_e, field_145851_c + 1, field_145848_d + 1, field_145849_e + 1);
    }

    public boolean func_145837_r() { return field_145846_f; }

    public void func_145843_s() { field_145846_f = true; }

    public void func_145829_t() { field_145846_f = false; }
}
