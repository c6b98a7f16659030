// Stand-in for Minecraft 1.7.10's Container: numbered slots, slot clicks with the cursor stack, shift-click moves,
// change detection and closing.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;

public abstract class Container {
    public List field_75153_a = new ArrayList();
    public List field_75151_b = new ArrayList();
    public int field_75152_c;

    protected Slot func_75146_a(Slot slot) {
        slot.field_75222_d = field_75151_b.size();
        field_75151_b.add(slot);
        field_75153_a.add(null);
        return slot;
    }

    public Slot func_75139_a(int id) { return (Slot) field_75151_b.get(id); }

    public abstract boolean func_75145_c(EntityPlayer player);

    public void func_75142_b() {
        for (int i = 0; i < field_75151_b.size(); i++) {
            ItemStack now = ((Slot) field_75151_b.get(i)).func_75211_c();
            // Only refreshes the stored copies, while Minecraft's also sends each changed slot to
            // the container's listeners.
            if (!ItemStack.func_77989_b((ItemStack) field_75153_a.get(i), now)) field_75153_a.set(i, now == null ? null : now.func_77946_l());
        }
    }

    /**
     * Returns null, while Minecraft's base returns the slot's stack.
     */
    public ItemStack func_82846_b(EntityPlayer player, int slot) { return null; }

    /**
     * Empty here, while Minecraft's drops the player's cursor stack.
     */
    public void func_75134_a(EntityPlayer player) {}

    /** Mode 0 is a plain click (button 0 the whole stack, 1 one item or half); mode 1 a shift-click. */
    public ItemStack func_75144_a(int slotId, int button, int mode, EntityPlayer player) {
        // Slot -999, which Minecraft uses to drop the cursor stack, does nothing here.
        if (slotId < 0 || slotId >= field_75151_b.size()) return null;
        Slot slot = func_75139_a(slotId);
        // Moves only once, while Minecraft's repeats while the slot keeps the same item.
        if (mode == 1) return slot.func_82869_a(player) ? func_82846_b(player, slotId) : null;
        // Modes 2 to 6, such as hotbar swaps, drops and drags, do nothing here, unlike Minecraft.
        if (mode != 0) return null;
        InventoryPlayer inventory = player.field_71071_by;
        ItemStack cursor = inventory.func_70445_o(), inSlot = slot.func_75211_c();
        ItemStack result = inSlot == null ? null : inSlot.func_77946_l();
        if (inSlot == null) {
            if (cursor != null && slot.func_75214_a(cursor)) {
                int count = Math.min(button == 0 ? cursor.field_77994_a : 1, slot.func_75219_a());
                slot.func_75215_d(cursor.func_77979_a(count));
                if (cursor.field_77994_a == 0) inventory.func_70437_b(null);
            }
        } else if (slot.func_82869_a(player)) {
            if (cursor == null) {
                ItemStack taken = slot.func_75209_a(button == 0 ? inSlot.field_77994_a : (inSlot.field_77994_a + 1) / 2);
                inventory.func_70437_b(taken);
                slot.func_82870_a(player, taken);
            } else if (slot.func_75214_a(cursor)) {
                if (inSlot.func_77969_a(cursor) && ItemStack.func_77970_a(inSlot, cursor)) {
                    int room = Math.min(slot.func_75219_a(), cursor.func_77976_d()) - inSlot.field_77994_a;
                    int count = Math.max(0, Math.min(button == 0 ? cursor.field_77994_a : 1, room));
                    inSlot.field_77994_a += count;
                    cursor.field_77994_a -= count;
                    if (cursor.field_77994_a == 0) inventory.func_70437_b(null);
                    slot.func_75218_e();
                } else if (cursor.field_77994_a <= slot.func_75219_a()) {
                    slot.func_75215_d(cursor);
                    inventory.func_70437_b(inSlot);
                }
            }
        }
        func_75142_b();
        return result;
    }

    /** Moves the stack into the slots from start to end (merging first), as shift-clicks do. */
    protected boolean func_75135_a(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && stack.field_77994_a > 0; pass++) {
            for (int i = reverse ? end - 1 : start; stack.field_77994_a > 0 && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
                Slot slot = func_75139_a(i);
                ItemStack inSlot = slot.func_75211_c();
                if (pass == 0 && inSlot != null && inSlot.func_77969_a(stack) && ItemStack.func_77970_a(inSlot, stack)) {
                    int count = Math.min(stack.field_77994_a, stack.func_77976_d() - inSlot.field_77994_a);
                    if (count > 0) {
                        inSlot.field_77994_a += count;
                        stack.field_77994_a -= count;
                        slot.func_75218_e();
                        moved = true;
                    }
                } else if (pass == 1 && inSlot == null) {
                    slot.func_75215_d(stack.func_77946_l());
                    stack.field_77994_a = 0;
                    moved = true;
                }
            }
        }
        return moved;
    }
}
