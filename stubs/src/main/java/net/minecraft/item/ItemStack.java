// Stand-in for Minecraft 1.7.10's ItemStack: count, damage and tag of an item, copy, split, equality, NBT form,
// display name and tooltip, and using it on a block.
package net.minecraft.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.world.World;

public final class ItemStack {
    public int field_77994_a;
    public NBTTagCompound field_77990_d;
    private Item item;
    private int damage;

    public ItemStack(Item item) { this(item, 1, 0); }

    public ItemStack(Item item, int size) { this(item, size, 0); }

    public ItemStack(Item item, int size, int damage) {
        this.item = item;
        this.field_77994_a = size;
        // A negative damage is kept as given here, while Minecraft sets it to 0.
        this.damage = damage;
    }

    public ItemStack(Block block) { this(block, 1, 0); }

    public ItemStack(Block block, int size, int damage) { this(Item.func_150898_a(block), size, damage); }

    private ItemStack() {}

    public static ItemStack func_77949_a(NBTTagCompound tag) {
        ItemStack stack = new ItemStack();
        stack.item = Item.func_150899_d(tag.func_74765_d("id"));
        stack.field_77994_a = tag.func_74771_c("Count");
        stack.damage = Math.max(0, tag.func_74765_d("Damage"));
        if (tag.func_74764_b("tag")) stack.field_77990_d = tag.func_74775_l("tag");
        return stack.item != null ? stack : null;
    }

    public NBTTagCompound func_77955_b(NBTTagCompound tag) {
        tag.func_74777_a("id", (short) Item.func_150891_b(item));
        tag.func_74774_a("Count", (byte) field_77994_a);
        tag.func_74777_a("Damage", (short) damage);
        if (field_77990_d != null) tag.func_74782_a("tag", field_77990_d);
        return tag;
    }

    public Item func_77973_b() { return item; }

    public int func_77960_j() { return damage; }

    /**
     * A negative damage is stored as given, while Minecraft clamps it to 0.
     */
    public void func_77964_b(int damage) { this.damage = damage; }

    public int func_77976_d() { return item.func_77639_j(); }

    public ItemStack func_77946_l() {
        ItemStack copy = new ItemStack(item, field_77994_a, damage);
        if (field_77990_d != null) copy.field_77990_d = (NBTTagCompound) field_77990_d.func_74737_b();
        return copy;
    }

    public ItemStack func_77979_a(int count) {
        ItemStack split = func_77946_l();
        split.field_77994_a = count;
        field_77994_a -= count;
        return split;
    }

    public boolean func_77969_a(ItemStack other) { return other != null && item == other.item && damage == other.damage; }

    public static boolean func_77970_a(ItemStack a, ItemStack b) {
        if (a == null || b == null) return a == b;
        return a.field_77990_d == null ? b.field_77990_d == null : a.field_77990_d.equals(b.field_77990_d);
    }

    public static boolean func_77989_b(ItemStack a, ItemStack b) {
        if (a == null || b == null) return a == b;
        return a.field_77994_a == b.field_77994_a && a.func_77969_a(b) && func_77970_a(a, b);
    }

    public boolean func_77942_o() { return field_77990_d != null; }

    public boolean func_77948_v() { return field_77990_d != null && field_77990_d.func_74764_b("ench"); }

    public NBTTagList func_77986_q() { return field_77990_d == null ? null : field_77990_d.func_150295_c("ench", 10); }

    public String func_77977_a() { return item.func_77667_c(this); }

    public String func_82833_r() {
        NBTTagCompound display = field_77990_d == null ? null : field_77990_d.func_74775_l("display");
        return display != null && display.func_74764_b("Name") ? display.func_74779_i("Name") : item.func_77653_i(this);
    }

    /**
     * Holds only the name line and the item's own lines, while Minecraft's also adds enchantments,
     * lore and, when advanced, the item id.
     */
    public List func_82840_a(EntityPlayer player, boolean advanced) {
        List<String> list = new ArrayList<String>();
        list.add(item.func_77613_e(this) + func_82833_r());
        item.func_77624_a(this, player, list, advanced);
        return list;
    }

    public boolean func_77943_a(EntityPlayer player, World world, int x, int y, int z, int side, float hx, float hy, float hz) {
        // Records no use statistic, which Minecraft's does on success.
        return item.func_77648_a(this, player, world, x, y, z, side, hx, hy, hz);
    }

    @Override
    public String toString() { return field_77994_a + "x" + item.func_77658_a() + "@" + damage; }
}
