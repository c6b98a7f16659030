// Stand-in for Minecraft 1.7.10's dropped item entity.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityItem extends Entity {
    public int field_70292_b;
    private ItemStack stack;

    public EntityItem(World world, double x, double y, double z) {
        super(world);
        func_70107_b(x, y, z);
    }

    public EntityItem(World world, double x, double y, double z, ItemStack stack) {
        this(world, x, y, z);
        this.stack = stack;
    }

    /**
     * Returns null when no stack is set, while Minecraft's returns a stone stack.
     */
    public ItemStack func_92059_d() { return stack; }

    public void func_92058_a(ItemStack stack) { this.stack = stack; }
}
