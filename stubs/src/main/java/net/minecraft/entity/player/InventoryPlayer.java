// Stand-in for Minecraft 1.7.10's player inventory: 36 main slots, 4 armour slots, the held slot and the cursor stack.
package net.minecraft.entity.player;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public class InventoryPlayer implements IInventory {
    public ItemStack[] field_70462_a = new ItemStack[36];
    public ItemStack[] field_70460_b = new ItemStack[4];
    public int field_70461_c;
    public EntityPlayer field_70458_d;
    private ItemStack cursor;

    public InventoryPlayer(EntityPlayer player) { this.field_70458_d = player; }

    public ItemStack func_70448_g() { return field_70461_c < 9 && field_70461_c >= 0 ? field_70462_a[field_70461_c] : null; }

    public ItemStack func_70445_o() { return cursor; }

    public void func_70437_b(ItemStack stack) { cursor = stack; }

    private ItemStack[] array(int slot) { return slot < field_70462_a.length ? field_70462_a : field_70460_b; }

    private int index(int slot) { return slot < field_70462_a.length ? slot : slot - field_70462_a.length; }

    public int func_70302_i_() { return field_70462_a.length + field_70460_b.length; }

    public ItemStack func_70301_a(int slot) { return slot < 0 || slot >= func_70302_i_() ? null : array(slot)[index(slot)]; }

    public ItemStack func_70298_a(int slot, int count) {
        ItemStack[] array = array(slot);
        ItemStack stack = array[index(slot)];
        if (stack == null) return null;
        if (stack.field_77994_a <= count) {
            array[index(slot)] = null;
            return stack;
        }
        return stack.func_77979_a(count);
    }

    public ItemStack func_70304_b(int slot) {
        ItemStack stack = func_70301_a(slot);
        func_70299_a(slot, null);
        return stack;
    }

    public void func_70299_a(int slot, ItemStack stack) { array(slot)[index(slot)] = stack; }

    public String func_145825_b() { return "container.inventory"; }

    public boolean func_145818_k_() { return false; }

    public int func_70297_j_() { return 64; }

    /**
     * Does nothing here, while Minecraft's marks the inventory as changed.
     */
    public void func_70296_d() {}

    /**
     * Always true here, while Minecraft's refuses a dead owner or a player more than 8 blocks
     * away.
     */
    public boolean func_70300_a(EntityPlayer player) { return true; }

    public void func_70295_k_() {}

    public void func_70305_f() {}

    public boolean func_94041_b(int slot, ItemStack stack) { return true; }
}
