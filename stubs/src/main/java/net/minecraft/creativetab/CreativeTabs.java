// Stand-in for Minecraft 1.7.10's creative tab: a label, an icon item and the items listed on it.
package net.minecraft.creativetab;

import java.util.List;

import net.minecraft.item.Item;

public abstract class CreativeTabs {
    private final String label;

    public CreativeTabs(String label) { this.label = label; }

    public abstract Item func_78016_d();

    public String func_78013_b() { return "itemGroup." + label; }

    public void func_78018_a(List list) {
        for (Item item : Item.field_150901_e)
            if (item.func_77640_w() == this) item.func_150895_a(item, this, list);
    }
}
