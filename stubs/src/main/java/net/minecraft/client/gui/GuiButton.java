// Stand-in for Minecraft 1.7.10's GuiButton: its place, label and state; pressed when clicked inside.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class GuiButton extends Gui {
    public int field_146127_k, field_146128_h, field_146129_i;
    protected int field_146120_f = 200, field_146121_g = 20;
    public String field_146126_j;
    public boolean field_146124_l = true, field_146125_m = true;
    protected boolean field_146123_n;

    public GuiButton(int id, int x, int y, String label) { this(id, x, y, 200, 20, label); }

    public GuiButton(int id, int x, int y, int width, int height, String label) {
        field_146127_k = id;
        field_146128_h = x;
        field_146129_i = y;
        field_146120_f = width;
        field_146121_g = height;
        field_146126_j = label;
    }

    public int func_146114_a(boolean hovered) { return !field_146124_l ? 0 : hovered ? 2 : 1; }

    /**
     * Draws nothing and leaves field_146123_n unset, while the game sets it to whether the mouse
     * is over the button.
     */
    public void func_146112_a(Minecraft mc, int mouseX, int mouseY) {}

    public boolean func_146116_c(Minecraft mc, int x, int y) {
        return field_146124_l && field_146125_m && x >= field_146128_h && y >= field_146129_i && x < field_146128_h + field_146120_f && y < field_146129_i + field_146121_g;
    }
}
