// Stand-in for Minecraft 1.7.10's I18n: no language is loaded, so a key formats to itself.
package net.minecraft.client.resources;

public class I18n {
    /**
     * The arguments are ignored too, while Minecraft formats them into the translation.
     */
    public static String func_135052_a(String key, Object... args) { return key; }
}
