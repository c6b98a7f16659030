// Stand-in for Minecraft 1.7.10's ItemArmor: a wearable piece repaired with its material's item.
package net.minecraft.item;

import net.minecraft.init.Items;

public class ItemArmor extends Item {
    public enum ArmorMaterial {
        IRON;

        public Item func_151685_b() { return Items.field_151042_j; }
    }

    public final int field_77881_a;
    public final ArmorMaterial material;

    public ItemArmor(ArmorMaterial material, int renderIndex, int armorType) {
        this.material = material;
        this.field_77881_a = armorType;
        // Sets only the stack size, while Minecraft's also sets durability, protection and the
        // combat tab.
        func_77625_d(1);
    }

    @Override
    public boolean func_82789_a(ItemStack repaired, ItemStack stack) {
        return material.func_151685_b() == stack.func_77973_b();
    }
}
