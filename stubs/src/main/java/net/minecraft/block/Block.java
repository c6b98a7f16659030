// Stand-in for Minecraft 1.7.10's Block (with Forge's additions the mod calls or overrides): the block registry,
// the settings a block is built with, and the defaults the game asks a block for.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.client.particle.EffectRenderer;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.IIcon;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.RegistryNamespaced;
import net.minecraft.util.Vec3;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class Block {
    public static class SoundType {}

    public static final RegistryNamespaced<Block> field_149771_c = new RegistryNamespaced<Block>();
    public static final SoundType field_149778_k = new SoundType();

    public final Material field_149764_J;
    protected boolean field_149783_u;
    protected int field_149784_t;
    protected float field_149782_v, field_149781_w;
    protected String field_149768_d;
    protected IIcon field_149761_L;
    protected double field_149759_B, field_149760_C, field_149754_D, field_149755_E = 1, field_149756_F = 1, field_149757_G = 1;
    private String unlocalizedName;
    private CreativeTabs tab;

    public Block(Material material) { this.field_149764_J = material; }

    public static Block func_149634_a(Item item) {
        return item == null ? null : field_149771_c.func_82594_a(Item.field_150901_e.func_148750_c(item));
    }

    public Block func_149647_a(CreativeTabs tab) { this.tab = tab; return this; }

    public CreativeTabs func_149708_J() { return tab; }

    public Block func_149663_c(String name) { unlocalizedName = name; return this; }

    public String func_149739_a() { return "tile." + unlocalizedName; }

    public Block func_149752_b(float resistance) { field_149781_w = resistance * 3; return this; }

    public Block func_149711_c(float hardness) { field_149782_v = hardness; return this; }

    /**
     * Records nothing here, while Forge stores the tool and level for each metadata.
     */
    public void setHarvestLevel(String tool, int level) {}

    /**
     * The sound is dropped here, where the game keeps it as the block's step sound.
     */
    public Block func_149672_a(SoundType sound) { return this; }

    public Block func_149658_d(String textureName) { field_149768_d = textureName; return this; }

    /**
     * Changes nothing here, while the game turns off the block's statistics.
     */
    public Block func_149649_H() { return this; }

    public Block func_149715_a(float light) { field_149784_t = (int) (15 * light); return this; }

    public final void func_149676_a(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
        field_149759_B = minX;
        field_149760_C = minY;
        field_149754_D = minZ;
        field_149755_E = maxX;
        field_149756_F = maxY;
        field_149757_G = maxZ;
    }

    public void func_149719_a(IBlockAccess world, int x, int y, int z) {}

    public AxisAlignedBB func_149633_g(World world, int x, int y, int z) {
        return AxisAlignedBB.func_72330_a(x + field_149759_B, y + field_149760_C, z + field_149754_D, x + field_149755_E, y + field_149756_F, z + field_149757_G);
    }

    public AxisAlignedBB func_149668_a(World world, int x, int y, int z) { return func_149633_g(world, x, y, z); }

    public MovingObjectPosition func_149731_a(World world, int x, int y, int z, Vec3 start, Vec3 end) {
        func_149719_a(world, x, y, z);
        MovingObjectPosition hit = func_149633_g(world, x, y, z).func_72327_a(start, end);
        if (hit == null) return null;
        return new MovingObjectPosition(x, y, z, hit.field_72310_e, hit.field_72307_f);
    }

    public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hx, float hy, float hz) {
        return false;
    }

    public int func_149660_a(World world, int x, int y, int z, int side, float hx, float hy, float hz, int meta) { return meta; }

    public void func_149689_a(World world, int x, int y, int z, EntityLivingBase placer, ItemStack stack) {}

    public void func_149749_a(World world, int x, int y, int z, Block block, int meta) {}

    public boolean func_149696_a(World world, int x, int y, int z, int id, int param) { return false; }

    public Item func_149650_a(int meta, java.util.Random random, int fortune) { return Item.func_150898_a(this); }

    public int func_149692_a(int meta) { return 0; }

    /** Drops the block's item where it stood, as breaking it does. */
    public void func_149697_b(World world, int x, int y, int z, int meta, int fortune) {
        // Always drops one item at the centre here, whereas the game drops as many as
        // quantityDropped gives, at a random offset, and checks the doTileDrops rule.
        Item item = func_149650_a(meta, world.field_73012_v, fortune);
        if (item != null && !world.field_72995_K)
            world.func_72838_d(new EntityItem(world, x + 0.5, y + 0.5, z + 0.5, new ItemStack(item, 1, func_149692_a(meta))));
    }

    public boolean hasTileEntity(int meta) { return this instanceof ITileEntityProvider; }

    public TileEntity createTileEntity(World world, int meta) {
        return this instanceof ITileEntityProvider ? ((ITileEntityProvider) this).func_149915_a(world, meta) : null;
    }

    public int getLightValue(IBlockAccess world, int x, int y, int z) { return field_149784_t; }

    public int func_149656_h() { return 0; }

    public int func_149645_b() { return 0; }

    /**
     * Fixed true here, while the game works this out from the material and render shape.
     */
    public boolean func_149721_r() { return true; }

    public boolean func_149662_c() { return true; }

    public boolean func_149637_q() { return true; }

    public int func_149701_w() { return 0; }

    public void func_149651_a(IIconRegister register) {
        if (field_149768_d != null) field_149761_L = register.func_94245_a(field_149768_d);
    }

    public IIcon func_149691_a(int side, int meta) { return field_149761_L; }

    public boolean addDestroyEffects(World world, int x, int y, int z, int meta, EffectRenderer effectRenderer) { return false; }
}
