// Stand-in for Applied Energistics 2's network item stack: an item with a long amount.
package appeng.api.storage.data;

import net.minecraft.item.ItemStack;

public interface IAEItemStack {
    long getStackSize();

    ItemStack getItemStack();
}
