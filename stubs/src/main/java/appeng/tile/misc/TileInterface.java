// Stand-in for Applied Energistics 2's ME interface tile: its network's item storage is one list kept here.
package appeng.tile.misc;

import appeng.api.storage.data.IAEItemStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

public class TileInterface extends TileEntity {
    private final Proxy proxy = new Proxy();

    public Proxy getProxy() {
        return proxy;
    }

    public static class Proxy {
        private final Storage storage = new Storage();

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
