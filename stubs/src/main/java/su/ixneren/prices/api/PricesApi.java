// Stand-in for the price mod's API: a per-one price for each item and damage, set by a run (unknown: -1).
package su.ixneren.prices.api;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.ItemStack;

public final class PricesApi {
    private static final PricesApi INSTANCE = new PricesApi();
    private final Map<List<Object>, Double> prices = new HashMap<>();

    public static PricesApi getInstance() {
        return INSTANCE;
    }

    private static List<Object> key(ItemStack stack) {
        return Arrays.asList(stack.func_77973_b(), stack.func_77960_j());
    }

    public void setPrice(ItemStack stack, double pricePerOne) {
        prices.put(key(stack), pricePerOne);
    }

    /** Price of one item; negative when unknown. */
    public double getPrice(ItemStack stack) {
        Double price = prices.get(key(stack));
        return price == null ? -1 : price;
    }

    /** Price of the whole stack; negative when unknown. */
    public double getStackPrice(ItemStack stack) {
        double price = getPrice(stack);
        return price < 0 ? price : price * stack.field_77994_a;
    }
}
