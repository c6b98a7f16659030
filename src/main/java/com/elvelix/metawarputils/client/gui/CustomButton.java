/*
 * Button drawn as a 26×26 icon from the vending GUI's button texture. It switches the icon column
 * on hover and shows its label as a tooltip while hovered.
 */
package com.elvelix.metawarputils.client.gui;

import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;

import org.lwjgl.opengl.GL11;

public class CustomButton extends GuiButton {
    private boolean active;
    private int type;

    public CustomButton(int id, int xPos, int yPos,int width, int height, String label, boolean active, int type) {
        super(id, xPos, yPos, width, height, label);

        this.field_146120_f = width;
        this.field_146121_g = height;
        this.field_146128_h = xPos;
        this.field_146129_i = yPos;
        this.active = active;
        this.type = type;
    }

    @Override
    public void func_146112_a(Minecraft mc, int mouseX, int mouseY) {
        if (this.field_146125_m) {
            // Hover is recomputed every frame from the mouse position against the button bounds,
            // with the right and bottom edges excluded.
            this.field_146123_n = mouseX >= this.field_146128_h && mouseY >= this.field_146129_i && mouseX < this.field_146128_h + this.field_146120_f && mouseY < this.field_146129_i + this.field_146121_g;
            final int hoverState = this.func_146114_a(this.field_146123_n);
            mc.field_71446_o.func_110577_a(GuiNewVending.buttonTextures);
            GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
            // Hover state 2 means hovered and picks u=0; any other state picks u=26. Both use
            // v=230.
            this.func_73729_b(this.field_146128_h, this.field_146129_i, (hoverState == 2) ? 0 : 26, 230, 26,  26);
            List<String> list = this.getTooltip();
            // Each extra tooltip line shifts the tooltip down 10 pixels; a single line gives
            // offset 0.
            int dstY = (list.size() - 1) * 10;
            if (hoverState == 2) RenderHelper.renderTooltip(mouseX, mouseY + dstY, list);
        }
    }

    /**
     * Returns the button label as the only tooltip line.
     */
    public List<String> getTooltip() {
        return Collections.singletonList(this.field_146126_j);
    }
}
