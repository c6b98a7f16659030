/*
 * Describes each chest type's slot count and where its screen places the slots; PUBLIC has 9 by 6
 * slots.
 */
package com.elvelix.metawarputils.common.tiles;

import net.minecraft.item.ItemStack;

/**
 * Chest types of the mod; the ordinal is the chest block's metadata. Slot positions are in the
 * 256x256 chest screen: the chest rows from (slotX, slotY), the player's inventory from
 * (slotX, playerY).
 */
public enum IronMetaChestType {
    PUBLIC(9, 6, 48, 18, 140);

    public final int size;
    public final int rowLength;
    public final int slotX;
    public final int slotY;
    public final int playerY;

    IronMetaChestType(int rowLength, int rows, int slotX, int slotY, int playerY) {
        // size is derived from the row length and row count, and the count itself is not stored: 9
        // × 6 gives 54.
        this.size = rowLength * rows;
        this.rowLength = rowLength;
        this.slotX = slotX;
        this.slotY = slotY;
        this.playerY = playerY;
    }

    /**
     * The public chest takes any stack.
     */
    public boolean acceptsStack(ItemStack stack) {
        return true;
    }
}
