/*
 * Static helpers: a block ray trace from the player's eyes, and counting or picking the non-null
 * entries of an ItemStack array.
 */
package com.elvelix.metawarputils.common;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

public final class General {
    /**
     * Reach in blocks along the look vector.
     */
    private static final double REACH = 5.0D;

    /**
     * The block the player looks at from the eyes, within reach, or null.
     */
    public static MovingObjectPosition getMovingObjectPositionFromPlayer(World world, EntityPlayer player, boolean liquids) {
        // The eye position is the feet position plus the player's eye height.
        Vec3 eyes = Vec3.func_72443_a(player.field_70165_t, player.field_70163_u + player.func_70047_e(), player.field_70161_v);
        Vec3 look = player.func_70040_Z();
        // Looking straight along +x gives end = eyes + (5, 0, 0).
        Vec3 end = eyes.func_72441_c(look.field_72450_a * REACH, look.field_72448_b * REACH, look.field_72449_c * REACH);
        // The same flag is also passed inverted as the second option.
        return world.func_147447_a(eyes, end, liquids, !liquids, false);
    }

    public static int countNotNull(ItemStack[] stacks) {
        int count = 0;
        // An empty array gives 0; a null array throws.
        for (ItemStack stack : stacks)
            if (stack != null) count++;
        return count;
    }

    /**
     * The n-th non-null stack, counting from 0, or null.
     */
    public static ItemStack getNotNull(ItemStack[] stacks, int n) {
        for (ItemStack stack : stacks)
            if (stack != null && n-- == 0) return stack;
        return null;
    }

    private General() {
    }
}
