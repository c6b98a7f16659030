// Stand-in for Minecraft 1.7.10's World: blocks, metadata and tiles by position, players and entities, block events,
// sending a tile to its players, and a tick. A server world may have a client copy (remoteCopy) that gets the same
// blocks, as the game's chunk updates would give it.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.network.Packet;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;

public class World implements IBlockAccess {
    public final boolean field_72995_K;
    public final WorldProvider field_73011_w = new WorldProvider();
    public final Random field_73012_v = new Random();
    public final List field_73010_i = new ArrayList();
    public final List field_72996_f = new ArrayList();
    public final List field_147482_g = new ArrayList();
    /** Stand-in: the client's copy of this server world, or null. */
    public World remoteCopy;
    /** Stand-in: the sounds played here, as "name@x,y,z". */
    public final List<String> playedSounds = new ArrayList<String>();

    private final Map<Long, Block> blocks = new HashMap<Long, Block>();
    private final Map<Long, Integer> metadata = new HashMap<Long, Integer>();
    private final Map<Long, TileEntity> tiles = new HashMap<Long, TileEntity>();
    private long totalTime;

    public World(boolean isRemote) { this.field_72995_K = isRemote; }

    private static long key(int x, int y, int z) { return ((long) x & 0x3FFFFFF) << 38 | ((long) y & 0xFFF) << 26 | ((long) z & 0x3FFFFFF); }

    public Block func_147439_a(int x, int y, int z) {
        Block block = blocks.get(key(x, y, z));
        return block == null ? Blocks.field_150350_a : block;
    }

    public int func_72805_g(int x, int y, int z) {
        Integer meta = metadata.get(key(x, y, z));
        return meta == null ? 0 : meta;
    }

    /**
     * Always true here; the game's check is false outside heights 0 to 255 and for unloaded
     * chunks.
     */
    public boolean func_72899_e(int x, int y, int z) { return true; }

    public boolean func_147449_b(int x, int y, int z, Block block) { return func_147465_d(x, y, z, block, 0, 3); }

    /**
     * Flags are not read here and true always comes back; the game's version returns false for an
     * unchanged block or a position outside the world, and sends neighbour and client updates by
     * the flags.
     */
    public boolean func_147465_d(int x, int y, int z, Block block, int meta, int flags) {
        long k = key(x, y, z);
        Block old = func_147439_a(x, y, z);
        if (old != Blocks.field_150350_a) old.func_149749_a(this, x, y, z, block, func_72805_g(x, y, z));
        tiles.remove(k);
        if (block == Blocks.field_150350_a) {
            blocks.remove(k);
            metadata.remove(k);
        } else {
            blocks.put(k, block);
            metadata.put(k, meta);
            if (block.hasTileEntity(meta)) func_147455_a(x, y, z, block.createTileEntity(this, meta));
        }
        if (remoteCopy != null) remoteCopy.func_147465_d(x, y, z, block, meta, flags);
        return true;
    }

    public boolean func_147468_f(int x, int y, int z) { return func_147465_d(x, y, z, Blocks.field_150350_a, 0, 3); }

    /** Breaks the block as a player would, dropping its item when asked. */
    public boolean func_147480_a(int x, int y, int z, boolean drop) {
        Block block = func_147439_a(x, y, z);
        if (block == Blocks.field_150350_a) return false;
        int meta = func_72805_g(x, y, z);
        if (drop) block.func_149697_b(this, x, y, z, meta, 0);
        return func_147468_f(x, y, z);
    }

    public TileEntity func_147438_o(int x, int y, int z) { return tiles.get(key(x, y, z)); }

    public void func_147455_a(int x, int y, int z, TileEntity tile) {
        if (tile == null) return;
        tile.func_145834_a(this);
        tile.field_145851_c = x;
        tile.field_145848_d = y;
        tile.field_145849_e = z;
        tile.func_145829_t();
        TileEntity old = tiles.put(key(x, y, z), tile);
        if (old != null) field_147482_g.remove(old);
        field_147482_g.add(tile);
    }

    public void func_147475_p(int x, int y, int z) {
        TileEntity tile = tiles.remove(key(x, y, z));
        if (tile != null) {
            tile.func_145843_s();
            field_147482_g.remove(tile);
        }
    }

    public void func_147452_c(int x, int y, int z, Block block, int id, int param) {
        if (func_147439_a(x, y, z) == block) block.func_149696_a(this, x, y, z, id, param);
    }

    /** Sends the tile's description packet to the players of this world. */
    public void func_147471_g(int x, int y, int z) {
        // Every player of the world gets the packet here, however far away; the game sends it only
        // to players watching the chunk.
        TileEntity tile = func_147438_o(x, y, z);
        if (field_72995_K || tile == null) return;
        Packet packet = tile.func_145844_m();
        if (packet == null) return;
        for (Object player : field_73010_i)
            if (player instanceof EntityPlayerMP) ((EntityPlayerMP) player).field_71135_a.func_147359_a(packet);
    }

    public void func_147479_m(int x, int y, int z) {}

    public void func_72908_a(double x, double y, double z, String name, float volume, float pitch) {
        playedSounds.add(name + "@" + (int) Math.floor(x) + "," + (int) Math.floor(y) + "," + (int) Math.floor(z));
    }

    public boolean func_72838_d(Entity entity) {
        entity.field_70170_p = this;
        if (entity instanceof EntityPlayer) field_73010_i.add(entity);
        field_72996_f.add(entity);
        return true;
    }

    public EntityPlayer func_152378_a(UUID id) {
        for (Object player : field_73010_i)
            if (((EntityPlayer) player).func_110124_au().equals(id)) return (EntityPlayer) player;
        return null;
    }

    public long func_72820_D() { return totalTime; }

    /** One game tick: time advances and every tile that updates is updated. */
    public void func_72835_b() {
        totalTime++;
        for (Object tile : new ArrayList<Object>(field_147482_g))
            if (((TileEntity) tile).canUpdate() && !((TileEntity) tile).func_145837_r()) ((TileEntity) tile).func_145845_h();
    }

    /**
     * The three flags are ignored here; the game's trace reads them for liquids, blocks without a
     * box and the last block passed.
     */
    public MovingObjectPosition func_147447_a(Vec3 start, Vec3 end, boolean liquids, boolean ignoreNoBox, boolean lastUncollidable) {
        return func_72933_a(start, end);
    }

    /** The first block the segment from start to end hits, asking each block on the way (in small steps). */
    public MovingObjectPosition func_72933_a(Vec3 start, Vec3 end) {
        double length = start.func_72438_d(end);
        long last = Long.MIN_VALUE;
        // Sampling every 0.05 can miss a block the segment only clips at a corner; the game steps
        // from block face to block face.
        for (double t = 0; t <= length; t += 0.05) {
            double f = length == 0 ? 0 : t / length;
            int x = (int) Math.floor(start.field_72450_a + (end.field_72450_a - start.field_72450_a) * f);
            int y = (int) Math.floor(start.field_72448_b + (end.field_72448_b - start.field_72448_b) * f);
            int z = (int) Math.floor(start.field_72449_c + (end.field_72449_c - start.field_72449_c) * f);
            if (key(x, y, z) == last) continue;
            last = key(x, y, z);
            Block block = func_147439_a(x, y, z);
            MovingObjectPosition hit = block == Blocks.field_150350_a ? null : block.func_149731_a(this, x, y, z, start, end);
            if (hit != null) return hit;
        }
        return null;
    }
}
