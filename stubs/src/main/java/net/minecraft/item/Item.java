// Stand-in for Minecraft 1.7.10's Item (with Forge's additions the mod overrides): the item registry and an item's
// defaults.
package net.minecraft.item;

import cpw.mods.fml.common.registry.RegistryDelegate;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.IIcon;
import net.minecraft.util.RegistryNamespaced;
import net.minecraft.util.StatCollector;
import net.minecraft.world.World;

public class Item {
    public static final RegistryNamespaced<Item> field_150901_e = new RegistryNamespaced<Item>();

    public final RegistryDelegate<Item> delegate = new RegistryDelegate<Item>(this);
    protected int field_77777_bU = 64;
    protected boolean field_77787_bX;
    protected String field_111218_cA;
    protected IIcon field_77791_bV;
    private String unlocalizedName;
    private CreativeTabs tab;

    public static int func_150891_b(Item item) { return field_150901_e.func_148757_b(item); }

    public static Item func_150899_d(int id) { return field_150901_e.func_148754_a(id); }

    public static Item func_150898_a(Block block) { return field_150901_e.func_82594_a(Block.field_149771_c.func_148750_c(block)); }

    public Item func_77655_b(String name) { unlocalizedName = name; return this; }

    public Item func_77637_a(CreativeTabs tab) { this.tab = tab; return this; }

    public CreativeTabs func_77640_w() { return tab; }

    public Item func_111206_d(String textureName) { field_111218_cA = textureName; return this; }

    public Item func_77627_a(boolean hasSubtypes) { field_77787_bX = hasSubtypes; return this; }

    public Item func_77625_d(int size) { field_77777_bU = size; return this; }

    public int func_77639_j() { return field_77777_bU; }

    public int func_77647_b(int damage) { return 0; }

    public String func_77658_a() { return "item." + unlocalizedName; }

    public String func_77667_c(ItemStack stack) { return func_77658_a(); }

    public String func_77657_g(ItemStack stack) { return func_77667_c(stack); }

    public String func_77653_i(ItemStack stack) { return StatCollector.func_74838_a(func_77657_g(stack) + ".name").trim(); }

    public void func_77624_a(ItemStack stack, EntityPlayer player, List list, boolean advanced) {}

    /**
     * Always common here, while Minecraft's gives rare for an enchanted stack.
     */
    public EnumRarity func_77613_e(ItemStack stack) { return EnumRarity.common; }

    public boolean func_82789_a(ItemStack repaired, ItemStack material) { return false; }

    public void func_150895_a(Item item, CreativeTabs tab, List list) { list.add(new ItemStack(item, 1, 0)); }

    public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hx, float hy, float hz) {
        return false;
    }

    public void func_94581_a(IIconRegister register) {
        // With no texture name, nothing is registered, while Minecraft's registers a missing-icon
        // name instead.
        if (field_111218_cA != null) field_77791_bV = register.func_94245_a(field_111218_cA);
    }

    public IIcon func_77617_a(int damage) { return field_77791_bV; }

    public IIcon getIcon(ItemStack stack, int renderPass, EntityPlayer player, ItemStack usingItem, int useRemaining) {
        return func_77617_a(stack.func_77960_j());
    }

    public String getArmorTexture(ItemStack stack, Entity entity, int slot, String type) { return null; }
}
