// Stand-in for Minecraft 1.7.10's FontRenderer: measures text (6 px a character, codes not counted), draws nothing.
package net.minecraft.client.gui;

import net.minecraft.util.EnumChatFormatting;

public class FontRenderer {
    private boolean unicode;

    public int func_78256_a(String text) { return text == null ? 0 : EnumChatFormatting.func_110646_a(text).length() * 6; }

    public int func_78276_b(String text, int x, int y, int colour) { return x + func_78256_a(text); }

    public int func_78261_a(String text, int x, int y, int colour) { return func_78276_b(text, x, y, colour); }

    public boolean func_82883_a() { return unicode; }

    public void func_78264_a(boolean unicode) { this.unicode = unicode; }
}
