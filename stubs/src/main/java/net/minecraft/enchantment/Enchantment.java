// Stand-in for Minecraft 1.7.10's Enchantment: the list by id (no enchantments are defined) and the name key.
package net.minecraft.enchantment;

public class Enchantment {
    public static final Enchantment[] field_77331_b = new Enchantment[256];
    private final String name;

    public Enchantment(int id, String name) {
        this.name = name;
        // A repeated id silently replaces the old entry, while Minecraft's constructor throws on a
        // duplicate id.
        field_77331_b[id] = this;
    }

    public String func_77320_a() { return "enchantment." + name; }
}
