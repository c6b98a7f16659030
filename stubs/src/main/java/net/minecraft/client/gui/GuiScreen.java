// Stand-in for Minecraft 1.7.10's GuiScreen: size, buttons, key and mouse input (Escape closes; a click on a button
// performs it).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

public class GuiScreen extends Gui {
    public Minecraft field_146297_k;
    public int field_146294_l, field_146295_m;
    protected List field_146292_n = new ArrayList();
    protected FontRenderer field_146289_q;

    public void func_146280_a(Minecraft mc, int width, int height) {
        field_146297_k = mc;
        field_146289_q = mc.field_71466_p;
        field_146294_l = width;
        field_146295_m = height;
        field_146292_n.clear();
        func_73866_w_();
    }

    public void func_73866_w_() {}

    public void func_73863_a(int mouseX, int mouseY, float partialTick) {
        for (Object button : field_146292_n) ((GuiButton) button).func_146112_a(field_146297_k, mouseX, mouseY);
    }

    /** Stand-in: the game's keyboard input reaching the screen. */
    public void handleKey(char typed, int key) { func_73869_a(typed, key); }

    /** Stand-in: the game's mouse input reaching the screen. */
    public void handleClick(int x, int y, int button) { func_73864_a(x, y, button); }

    protected void func_73869_a(char typed, int key) {
        if (key == 1) field_146297_k.func_147108_a(null);
    }

    /**
     * Plays no click sound here, unlike the game; the list is copied so func_146284_a may add or
     * remove buttons meanwhile.
     */
    protected void func_73864_a(int x, int y, int button) {
        if (button != 0) return;
        for (Object each : new ArrayList<Object>(field_146292_n))
            if (((GuiButton) each).func_146116_c(field_146297_k, x, y)) func_146284_a((GuiButton) each);
    }

    protected void func_146284_a(GuiButton button) {}

    public void func_73876_c() {}

    public void func_146281_b() {}

    public boolean func_73868_f() { return true; }
}
