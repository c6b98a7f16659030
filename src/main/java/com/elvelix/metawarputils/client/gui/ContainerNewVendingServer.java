/*
 * Server-side container for a vending machine tile. It shows the tile's setup slots as read-only
 * ghost slots whose contents the player sets by clicking, and no real items are moved. Which slots
 * exist depends on the tile's purchase and coin flags. Each sync pass also pushes the tile to
 * nearby players, and shift-click transfer returns null.
 */
package com.elvelix.metawarputils.client.gui;

import com.elvelix.metawarputils.common.VanillaPacketDispatcher;

import ml.luxinfine.helper.containers.slots.ReadOnlySlot;
import ml.luxinfine.helper.utils.ItemUtils;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import su.ixneren.warputils.common.level.tile.VendingMachineTile;

public class ContainerNewVendingServer extends ContainerMod {
    private final VendingMachineTile tile;

    public ContainerNewVendingServer(InventoryPlayer playerInventory, VendingMachineTile tile) {
        // Slot 0 is added unless the tile is both a purchase and for coins, and slot 1 is added
        // unless it is for coins and not a purchase. For example, purchase=true with forCoins=true
        // adds only slot 1.
        if (!tile.isPurchase() || !tile.isForCoins()) {
            this.func_75146_a(new ReadOnlySlot(tile, 0, 29, 34));
        }
        if (!tile.isForCoins() || tile.isPurchase()) {
            this.func_75146_a(new ReadOnlySlot(tile, 1, 171, 34));
        }
        this.addPlayerSlots(playerInventory, 28, 104);
        this.tile = tile;
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return this.tile.func_70300_a(player);
    }

    @Override
    public void func_75142_b() {
        super.func_75142_b();
        // Re-sends the tile after the normal slot sync so that nearby clients see ghost-slot
        // edits.
        VanillaPacketDispatcher.dispatchTEToNearbyPlayers(this.tile);
    }

    @Override
    public ItemStack func_75144_a(int id, int clickType, int mouseButton, EntityPlayer entityPlayer) {
        // Clicks are ignored once the tile no longer accepts this player.
        if (!this.func_75145_c(entityPlayer)) return null;
        if (id >= 0 && id < this.field_75151_b.size()) {
            ItemStack mouseStack = entityPlayer.field_71071_by.func_70445_o(), newStack;
            Slot slot = this.func_75139_a(id);
            // Container index 0 or 1 backed by the tile is edited as a ghost slot. The cursor
            // stack is never consumed and is returned as it was.
            if (slot.field_75224_c == this.tile && (id == 0 || id == 1)) {
                // Click type 1 adjusts the slot one item at a time. A held matching item adds one,
                // up to its max stack size; a different held item replaces the slot with a single
                // copy; an empty cursor removes one and clears the slot at zero.
                if (clickType == 1) {
                    if (mouseStack != null) {
                        newStack = mouseStack.func_77946_l();
                        newStack.field_77994_a = 1;
                        if (slot.func_75216_d() && slot.func_75211_c().func_77969_a(newStack)) {
                            if (slot.func_75211_c().field_77994_a >= slot.func_75211_c().func_77976_d()) return null;
                            ++slot.func_75211_c().field_77994_a;
                        }else {
                            slot.func_75215_d(newStack);
                        }
                    }else {
                        if (slot.func_75216_d()) {
                            --slot.func_75211_c().field_77994_a;
                            if (slot.func_75211_c().field_77994_a <= 0) {
                                slot.func_75215_d(null);
                            }
                        }
                    }
                }else {
                    // Any other click type copies the cursor stack into the slot with its full
                    // count, and passes count 1 when the cursor is empty.
                    slot.func_75215_d(ItemUtils.copy(mouseStack, mouseStack == null ? 1 : mouseStack.field_77994_a));
                }
                return mouseStack;
            }else {
                // Player inventory slots and out-of-range ids use normal container handling.
                return super.func_75144_a(id, clickType, mouseButton, entityPlayer);
            }
        }else {
            return super.func_75144_a(id, clickType, mouseButton, entityPlayer);
        }
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int slotIndex) {
        return null;
    }
}
