// Stand-in for Minecraft 1.7.10's item rarity; its text is the name's colour code.
package net.minecraft.item;

public enum EnumRarity {
    common("\u00a7f"), uncommon("\u00a7e"), rare("\u00a7b"), epic("\u00a7d");

    private final String colour;

    EnumRarity(String colour) { this.colour = colour; }

    /**
     * Minecraft's toString gives the constant's name and keeps the colour in a separate field.
     */
    @Override
    public String toString() { return colour; }
}
