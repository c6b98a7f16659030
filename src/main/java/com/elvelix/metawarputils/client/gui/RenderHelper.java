/*
 * Static GL drawing helpers for screens. renderTooltip measures the widest line, builds the box
 * from nine drawGradientRect calls at depth 300, and then writes the lines over it.
 * drawGradientRect sets up blending and smooth shading for one quad. Afterwards it leaves
 * texturing on, alpha test on, blending off and flat shading, whatever the state was before.
 */
package com.elvelix.metawarputils.client.gui;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.Tessellator;

import org.lwjgl.opengl.GL11;

public final class RenderHelper {

    /**
     * A tooltip box beside the mouse: dark background, purple border, one text line every 10 px.
     */
    public static void renderTooltip(int x, int y, List<String> lines) {
        // An empty list returns before any GL state is touched, so nothing is drawn.
        if (lines.isEmpty()) return;
        FontRenderer font = Minecraft.func_71410_x().field_71466_p;
        int width = 0;
        for (String line : lines) width = Math.max(width, font.func_78256_a(line));
        // The box starts 12 px right of and 12 px above the mouse; for 3 lines the height is 8 + 2
        // * 10 = 28.
        int left = x + 12, top = y - 12, height = 8 + (lines.size() - 1) * 10;
        // With depth testing off, the box draws over whatever is already on screen; the early
        // return above happens before this, so it never leaves depth testing off.
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        int background = 0xF0100010, borderTop = 0x505000FF, borderBottom = 0x5028007F;
        // Five background strips: top edge, bottom edge, main fill, then the left and right edges,
        // each one pixel outside the fill.
        drawGradientRect(left - 3, top - 4, 300, left + width + 3, top - 3, background, background);
        drawGradientRect(left - 3, top + height + 3, 300, left + width + 3, top + height + 4, background, background);
        drawGradientRect(left - 3, top - 3, 300, left + width + 3, top + height + 3, background, background);
        drawGradientRect(left - 4, top - 3, 300, left - 3, top + height + 3, background, background);
        drawGradientRect(left + width + 3, top - 3, 300, left + width + 4, top + height + 3, background, background);
        // The side borders fade from borderTop to borderBottom; the two lines after them are solid
        // top and bottom borders.
        drawGradientRect(left - 3, top - 2, 300, left - 2, top + height + 2, borderTop, borderBottom);
        drawGradientRect(left + width + 2, top - 2, 300, left + width + 3, top + height + 2, borderTop, borderBottom);
        drawGradientRect(left - 3, top - 3, 300, left + width + 3, top - 2, borderTop, borderTop);
        drawGradientRect(left - 3, top + height + 2, 300, left + width + 3, top + height + 3, borderBottom, borderBottom);
        for (String line : lines) {
            // A colour of -1 is 0xFFFFFFFF, opaque white.
            font.func_78261_a(line, left, top, -1);
            top += 10;
        }
        GL11.glEnable(GL11.GL_DEPTH_TEST);
    }

    /**
     * A rectangle shaded from startColor at the top to endColor at the bottom, colours as ARGB.
     */
    public static void drawGradientRect(int left, int top, float z, int right, int bottom, int startColor, int endColor) {
        // Texturing is off so the quad takes only vertex colours, and alpha test is off so
        // low-alpha colours such as 0x50 are not discarded.
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_ALPHA_TEST);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glShadeModel(GL11.GL_SMOOTH);
        Tessellator tessellator = Tessellator.field_78398_a;
        tessellator.func_78382_b();
        // Unpacks ARGB; for 0x505000FF that gives red 0x50 / 255, green 0, blue 1.0 and alpha 0x50
        // / 255, about 0.31.
        tessellator.func_78369_a((startColor >> 16 & 255) / 255.0F, (startColor >> 8 & 255) / 255.0F, (startColor & 255) / 255.0F, (startColor >> 24 & 255) / 255.0F);
        // The two top vertices take startColor and the two bottom ones endColor, and smooth
        // shading blends between them.
        tessellator.func_78377_a(right, top, z);
        tessellator.func_78377_a(left, top, z);
        tessellator.func_78369_a((endColor >> 16 & 255) / 255.0F, (endColor >> 8 & 255) / 255.0F, (endColor & 255) / 255.0F, (endColor >> 24 & 255) / 255.0F);
        tessellator.func_78377_a(left, bottom, z);
        tessellator.func_78377_a(right, bottom, z);
        tessellator.func_78381_a();
        // These restore the state the rest of the screen drawing expects.
        GL11.glShadeModel(GL11.GL_FLAT);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_ALPHA_TEST);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
    }

    /**
     * Holds only static methods, so it cannot be instantiated.
     */
    private RenderHelper() {
    }
}
