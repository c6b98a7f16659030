// Stand-in for Minecraft 1.7.10's Gui: its draw helpers draw nothing.
package net.minecraft.client.gui;

public class Gui {
    protected float field_73735_i;

    public static void func_73734_a(int left, int top, int right, int bottom, int colour) {}

    protected void func_73733_a(int left, int top, int right, int bottom, int from, int to) {}

    public void func_73732_a(FontRenderer font, String text, int x, int y, int colour) {}

    public void func_73731_b(FontRenderer font, String text, int x, int y, int colour) {}

    public void func_73729_b(int x, int y, int u, int v, int width, int height) {}
}
