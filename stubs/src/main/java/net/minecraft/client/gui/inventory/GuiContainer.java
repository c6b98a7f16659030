// Stand-in for Minecraft 1.7.10's GuiContainer: a screen over a container, centred by its size; closing it closes
// the container.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.inventory.Container;

public abstract class GuiContainer extends GuiScreen {
    public Container field_147002_h;
    protected int field_146999_f = 176, field_147000_g = 166;
    protected int field_147003_i, field_147009_r;

    public GuiContainer(Container container) { this.field_147002_h = container; }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        field_146297_k.field_71439_g.field_71070_bA = field_147002_h;
        field_147003_i = (field_146294_l - field_146999_f) / 2;
        field_147009_r = (field_146295_m - field_147000_g) / 2;
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTick) {
        func_146976_a(partialTick, mouseX, mouseY);
        super.func_73863_a(mouseX, mouseY, partialTick);
        func_146979_b(mouseX, mouseY);
    }

    protected abstract void func_146976_a(float partialTick, int mouseX, int mouseY);

    protected void func_146979_b(int mouseX, int mouseY) {}

    @Override
    protected void func_73869_a(char typed, int key) {
        // Key 18 is fixed here, while the game closes on whatever key the inventory is bound to.
        if (key == 1 || key == 18) field_146297_k.func_147108_a(null);
    }

    @Override
    public void func_146281_b() {
        if (field_146297_k.field_71439_g != null) field_147002_h.func_75134_a(field_146297_k.field_71439_g);
    }

    @Override
    public boolean func_73868_f() { return false; }
}
