// Stand-in for Applied Energistics 2's item stack implementation: a copy of the stack and its size.
package appeng.util.item;

import appeng.api.storage.data.IAEItemStack;

import net.minecraft.item.ItemStack;

public final class AEItemStack implements IAEItemStack {
    private final ItemStack stack;
    private final long size;

    private AEItemStack(ItemStack stack) {
        this.stack = stack.func_77946_l();
        this.size = stack.field_77994_a;
    }

    public static AEItemStack create(ItemStack stack) {
        return stack == null ? null : new AEItemStack(stack);
    }

    @Override
    public long getStackSize() {
        return size;
    }

    @Override
    public ItemStack getItemStack() {
        // Gives the held copy itself; AE2 makes a new stack on each call.
        return stack;
    }
}
