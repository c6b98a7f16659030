/*
 * Static helpers for inventories and tiles: space checks for item stacks, a free-slot count for a
 * player inventory, a tile lookup that gives null where the world check fails, and a readable
 * string for a stack.
 */
package com.elvelix.metawarputils.common;

import lombok.NonNull;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import org.jetbrains.annotations.Nullable;

public class InventoryUtil {

    /**
     * Returns true for a null stack or at the first null slot; otherwise a slot counts only if
     * both func checks pass and its func_77976_d minus its field_77994_a covers the whole stack,
     * e.g. 64 - 60 = 4 fails for a stack of 5. Room spread over several slots is not added up.
     */
    public static boolean hasSpace(IInventory inv, ItemStack stack) {
        if (stack == null)
            return true;
        for (int i = 0; i < inv.func_70302_i_(); i++) {
            ItemStack slot = inv.func_70301_a(i);
            if (slot == null)
                return true;
            if (slot.func_77969_a(stack) && ItemStack.func_77970_a(slot, stack) && slot.func_77976_d() - slot.field_77994_a >= stack.field_77994_a)
                return true;
        }
        return false;
    }

    /**
     * Each stack is checked alone against the same contents, so nothing is reserved between
     * checks; an empty array gives true.
     */
    public static boolean hasSpace(IInventory inv, ItemStack[] stacks) {
        for (ItemStack stack : stacks)
            if (!hasSpace(inv, stack))
                return false;
        return true;
    }

    public static boolean hasFreeSlots(InventoryPlayer inv, int count) {
        int has = 0;
        for (ItemStack stack : inv.field_70462_a)
            if (stack == null)
                ++has;
        return has >= count;
    }

    @Nullable
    public static TileEntity getTileSafe(@NonNull World world, int x, int y, int z)
    {
        if(world.func_72899_e(x, y, z))
            return world.func_147438_o(x, y, z);
        else return null;
    }


    /**
     * With metadata 3 and field_77994_a 5 this gives name:3x5 (n:3), n being Item.func_150891_b;
     * metadata 0 drops both :3 parts.
     */
    public static String toString(ItemStack itemStack) {
        if (itemStack == null)
            return "null";

        Item item = itemStack.func_77973_b();
        String name = item.delegate.name();
        StringBuilder builder = new StringBuilder();
        builder.append(name);

        int metadata = itemStack.func_77960_j();
        if (metadata != 0)
            builder.append(':').append(metadata);
        builder.append('x').append(itemStack.field_77994_a);
        builder.append(" (").append(Item.func_150891_b(item));
        if (metadata != 0)
            builder.append(':').append(metadata);
        builder.append(')');
        return builder.toString();
    }
}
