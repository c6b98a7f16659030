/*
 * Button drawn from the vending texture instead of the vanilla button sprite, with a white label
 * centred over it. Drawing happens only while the button is visible. The hover flag is recomputed
 * on every draw from the mouse position, and it picks which of two strips of the texture is used.
 */
package com.elvelix.metawarputils.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;

import org.lwjgl.opengl.GL11;

public class TextButton extends GuiButton {
    private boolean active;
    private int type;

    public TextButton(int id, int xPos, int yPos,int width, int height, String label, boolean active, int type) {
        super(id, xPos, yPos, width, height, label);
        // The size and position are set again on the fields read by the draw method.
        this.field_146120_f = width;
        this.field_146121_g = height;
        this.field_146128_h = xPos;
        this.field_146129_i = yPos;
        this.active = active;
        this.type = type;
    }

    @Override
    public void func_146112_a(Minecraft mc, int mouseX, int mouseY) {
        // A hidden button draws nothing and keeps its old hover flag.
        if (this.field_146125_m) {
            // The hover area spans [x, x+width) by [y, y+height).
            this.field_146123_n = mouseX >= this.field_146128_h && mouseY >= this.field_146129_i && mouseX < this.field_146128_h + this.field_146120_f && mouseY < this.field_146129_i + this.field_146121_g;
            // A value of 2 is the hover state.
            final int hoverState = this.func_146114_a(this.field_146123_n);
            mc.field_71446_o.func_110577_a(GuiNewVending.buttonTextures);
            GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
            // The hovered look is taken from v=216 and the normal look from v=236, both at u=92
            // and sized to the button.
            this.func_73729_b(this.field_146128_h, this.field_146129_i, 92, (hoverState == 2) ? 216 : 236, this.field_146120_f,  this.field_146121_g);
            // The label is white, centred horizontally, and drawn 5 px below the top edge.
            func_73732_a(mc.field_71466_p, this.field_146126_j, this.field_146128_h + this.field_146120_f / 2, this.field_146129_i + 5, 16777215);
        }
    }
}
