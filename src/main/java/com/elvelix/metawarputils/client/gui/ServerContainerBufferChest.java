/*
 * Server-side container for the buffer chest. It lays out the tile's slots on the grid given by
 * its IronMetaChestType, then adds the player's slots with addPlayerSlots. On shift-click it moves
 * stacks between the two halves, using the tile's inventory size as the dividing slot number.
 */
package com.elvelix.metawarputils.client.gui;

import com.elvelix.metawarputils.common.tiles.BufferChestTile;
import com.elvelix.metawarputils.common.tiles.IronMetaChestType;
import com.elvelix.metawarputils.common.tiles.ValidatingSlot;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

/**
 * The chest's slots (numbers 0 to size - 1), then the player's.
 */
public class ServerContainerBufferChest extends ContainerMod {
    private final BufferChestTile tile;

    public ServerContainerBufferChest(InventoryPlayer playerInventory, BufferChestTile tile) {
        this.tile = tile;
        IronMetaChestType type = tile.getType();
        for (int i = 0; i < type.size; ++i) {
            // Column is i % rowLength and row is i / rowLength; with a rowLength of 9, slot 10
            // sits at slotX + 18, slotY + 18.
            this.func_75146_a(new ValidatingSlot(tile, i, type.slotX + i % type.rowLength * 18, type.slotY + i / type.rowLength * 18, type));
        }
        this.addPlayerSlots(playerInventory, type.slotX, type.playerY);
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        // The container stays open only while the tile's own check passes for this player.
        return this.tile.func_70300_a(player);
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int slotIndex) {
        // Shift-click: from the chest to the player's slots (hotbar end first), or back.
        Slot slot = this.func_75139_a(slotIndex);
        // An empty or missing slot returns null, and nothing moves.
        if (slot == null || !slot.func_75216_d()) return null;
        ItemStack stack = slot.func_75211_c(), moved = stack.func_77946_l();
        int size = this.tile.func_70302_i_();
        // Chest slots merge into the player's range starting from its end, so the hotbar first;
        // player slots merge into the chest from its start. A failed merge returns null.
        if (slotIndex < size ? !this.func_75135_a(stack, size, this.field_75151_b.size(), true) : !this.func_75135_a(stack, 0, size, false)) return null;
        // An emptied source slot is cleared; otherwise the slot is marked changed.
        if (stack.field_77994_a == 0) slot.func_75215_d(null);
        else slot.func_75218_e();
        // Returns a copy of the stack as it was before the move.
        return moved;
    }
}
