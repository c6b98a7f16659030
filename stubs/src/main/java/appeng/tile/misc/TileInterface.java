// Stand-in for Applied Energistics 2's ME interface tile: an inventory with a few slots of its own, as the
// real tile is, and its network's item storage as one list kept here.
package appeng.tile.misc;

import appeng.api.storage.data.IAEItemStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.ISidedInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

public class TileInterface extends TileEntity implements ISidedInventory {
    private final Proxy proxy = new Proxy();
    private final ItemStack[] slots = new ItemStack[9];

    public int func_70302_i_() { return slots.length; }
    public ItemStack func_70301_a(int slot) { return slots[slot]; }
    public ItemStack func_70298_a(int slot, int count) {
        ItemStack stack = slots[slot];
        if (stack == null || stack.field_77994_a <= count) { slots[slot] = null; return stack; }
        return stack.func_77979_a(count);
    }
    public ItemStack func_70304_b(int slot) { return func_70298_a(slot, Integer.MAX_VALUE); }
    public void func_70299_a(int slot, ItemStack stack) { slots[slot] = stack; }
    public String func_145825_b() { return "tile.appliedenergistics2.BlockInterface"; }
    public boolean func_145818_k_() { return false; }
    public int func_70297_j_() { return 64; }
    public boolean func_70300_a(EntityPlayer player) { return true; }
    public void func_70295_k_() {}
    public void func_70305_f() {}
    public boolean func_94041_b(int slot, ItemStack stack) { return true; }
    public int[] func_94128_d(int side) { return new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8}; }
    public boolean func_102007_a(int slot, ItemStack stack, int side) { return true; }
    public boolean func_102008_b(int slot, ItemStack stack, int side) { return true; }

    public Proxy getProxy() {
        return proxy;
    }

    public static class Proxy {
        private final Storage storage = new Storage();

        /**
         * Never fails here, since the one storage always exists; AE2's proxy throws
         * GridAccessException when the tile is on no grid.
         */
        public Storage getStorage() {
            return storage;
        }
    }

    public static class Storage {
        private final Inventory itemInventory = new Inventory();

        public Inventory getItemInventory() {
            return itemInventory;
        }
    }

    public static class Inventory {
        private final ItemList storageList = new ItemList();

        public ItemList getStorageList() {
            return storageList;
        }
    }

    /** The stored stacks; a run adds to it with add. */
    public static class ItemList {
        private final List<IAEItemStack> stacks = new ArrayList<>();

        public void add(IAEItemStack stack) {
            // Appends even when an equal item is already stored, so findPrecise sees only the
            // first entry; AE2's item list merges the amounts into one entry.
            stacks.add(stack);
        }

        /** The first stored stack of the same item, damage and tag, else null. */
        public IAEItemStack findPrecise(IAEItemStack wanted) {
            ItemStack w = wanted.getItemStack();
            for (IAEItemStack s : stacks) {
                ItemStack i = s.getItemStack();
                if (i.func_77969_a(w) && ItemStack.func_77970_a(i, w)) return s;
            }
            return null;
        }
    }
}
