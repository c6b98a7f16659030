// Stand-in for Minecraft 1.7.10's vanilla items that the mod names.
package net.minecraft.init;

import net.minecraft.item.Item;
import net.minecraft.item.ItemEnchantedBook;

public class Items {
    public static final Item field_151042_j = register("iron_ingot", new Item().func_77655_b("ingotIron"));
    public static final Item field_151043_k = register("gold_ingot", new Item().func_77655_b("ingotGold"));
    public static final ItemEnchantedBook field_151134_bR = (ItemEnchantedBook) register("enchanted_book", new ItemEnchantedBook().func_77625_d(1).func_77655_b("enchantedBook"));

    private static Item register(String name, Item item) {
        Item.field_150901_e.func_148756_a(Item.field_150901_e.nextId(), "minecraft:" + name, item);
        return item;
    }
}
