/*
 * Base for the mod's containers; its one helper lays out the player's 36 inventory slots at a
 * given origin.
 */
package com.elvelix.metawarputils.client.gui;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;

public abstract class ContainerMod extends Container {

    /**
     * The player's 27 main slots from x, y, then the 9 hotbar slots 58 px below, 18 px apart.
     */
    protected void addPlayerSlots(InventoryPlayer playerInventory, int x, int y) {
        // Main slots take inventory indices 9 to 35, so row 1, column 2 is index 20 at x + 36, y +
        // 18; the hotbar takes indices 0 to 8.
        for (int row = 0; row < 3; row++)
            for (int column = 0; column < 9; column++)
                this.func_75146_a(new Slot(playerInventory, column + row * 9 + 9, x + column * 18, y + row * 18));
        for (int column = 0; column < 9; column++)
            this.func_75146_a(new Slot(playerInventory, column, x + column * 18, y + 58));
    }
}
