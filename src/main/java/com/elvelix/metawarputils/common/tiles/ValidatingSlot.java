package com.elvelix.metawarputils.common.tiles;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class ValidatingSlot extends Slot {
    private IronMetaChestType type;

    public ValidatingSlot(IInventory par1iInventory, int par2, int par3, int par4, IronMetaChestType type) {
        super(par1iInventory, par2, par3, par4);
        this.type = type;
    }

    @Override
    public boolean func_75214_a(ItemStack par1ItemStack) {
        // The type must be non-null; acceptance is decided entirely by
        // IronMetaChestType.acceptsStack.
        return this.type.acceptsStack(par1ItemStack);
    }
}
