// Stand-in for the helper library's item utilities: a copy of a stack with another count.
package ml.luxinfine.helper.utils;

import net.minecraft.item.ItemStack;

public final class ItemUtils {
    public static ItemStack copy(ItemStack stack, int count) {
        if (stack == null) return null;
        ItemStack copy = stack.func_77946_l();
        copy.field_77994_a = count;
        return copy;
    }
}
