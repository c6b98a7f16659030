/*
 * A container slot that accepts a stack only when the chest type it was built with accepts it.
 */
package com.elvelix.metawarputils.common.tiles;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class ValidatingSlot extends Slot {
    /**
     * Decides what fits; every validity check calls it, so it must not be null.
     */
    private IronMetaChestType type;

    public ValidatingSlot(IInventory inventory, int slot, int x, int y, IronMetaChestType type) {
        super(inventory, slot, x, y);
        this.type = type;
    }

    @Override
    public boolean func_75214_a(ItemStack stack) {
        return this.type.acceptsStack(stack);
    }
}
