/*
 * Draws a hologram tile's text lines and, for a player wearing goggles, the block's own icon as a
 * full-bright sprite facing the camera. The entry point checks for the client side, a present
 * player and a TileHologram before either pass. renderIcon and drawText each push and pop their
 * own matrix and put back the lighting state they change. Text placement and size come from the
 * tile's posX, posY, sizeX and sizeY.
 */
package com.elvelix.metawarputils.client.render.tile;

import com.elvelix.metawarputils.common.items.ItemGoggles;
import com.elvelix.metawarputils.common.tiles.TileHologram;

import cpw.mods.fml.relauncher.FMLLaunchHandler;

import java.awt.Color;
import java.util.List;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.IIcon;
import net.minecraft.util.MathHelper;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class TileRenderHologram extends TileEntitySpecialRenderer {
    /**
     * Matches a # followed by six hex digits, optionally chained with more hyphen-separated
     * groups. Such tokens are removed before measuring and before drawing the shadow, so they add
     * no width.
     */
    private static final Pattern HEX_FORMATTING_PATTERN = Pattern.compile("#[0-9A-Fa-f]{6}(?:-[0-9A-Fa-f]{6})*");
    /**
     * Bound in renderIcon before drawing, so the block icon's texture coordinates refer to it.
     */
    ResourceLocation texture = Minecraft.func_71410_x().field_71446_o.func_130087_a(0);

    public void func_147500_a(TileEntity tile, double x, double y, double z, float ticks) {
        if (FMLLaunchHandler.side().isClient() && Minecraft.func_71410_x().field_71439_g != null && tile instanceof TileHologram && ItemGoggles.hasGoggles(Minecraft.func_71410_x().field_71439_g)) {
            renderIcon(tile, x, y, z);
        }

        if (FMLLaunchHandler.side().isClient() && Minecraft.func_71410_x().field_71439_g != null && tile instanceof TileHologram) {
            GL11.glPushMatrix();
            RenderHelper.func_74518_a();
            this.drawText(((TileHologram)tile).getText(), x, y, z, (TileHologram)tile);
            RenderHelper.func_74519_b();
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            GL11.glPopMatrix();
        }

    }

    /**
     * The block's icon as a full-bright quad facing the camera, for a player wearing goggles.
     */
    void renderIcon(TileEntity tile, double x, double y, double z) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL11.glPushMatrix();
        this.func_147499_a(this.texture);
        GL11.glTranslatef((float)x + 0.5F, (float)y + 0.5F, (float)z + 0.5F);
        // Rotating against the camera's yaw and then its pitch keeps the quad turned toward the
        // viewer.
        GL11.glRotatef(180.0F - RenderManager.field_78727_a.field_78735_i, 0.0F, 1.0F, 0.0F);
        GL11.glRotatef(-RenderManager.field_78727_a.field_78732_j, 1.0F, 0.0F, 0.0F);
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        GL11.glEnable(GL11.GL_NORMALIZE);
        // The lightmap coordinates are saved so that, after forcing 200 and 200 for full
        // brightness, the previous values are restored and later renders are not lit at full
        // brightness.
        float lightX = OpenGlHelper.lastBrightnessX;
        float lightY = OpenGlHelper.lastBrightnessY;
        RenderHelper.func_74518_a();
        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, 200.0F, 200.0F);
        IIcon icon = tile.func_145838_q().func_149691_a(0, 0);
        Tessellator tessellator = Tessellator.field_78398_a;
        float minU = icon.func_94209_e();
        float maxU = icon.func_94212_f();
        float minV = icon.func_94206_g();
        float maxV = icon.func_94210_h();
        // The quad is one block wide and centred on the translated point, with corners from -0.5
        // to 0.5 on both axes. maxV sits on the bottom edge, so the icon appears upright.
        float quadSize = 1.0F;
        float halfWidth = 0.5F;
        float halfHeight = 0.5F;
        tessellator.func_78382_b();
        tessellator.func_78375_b(0.0F, 1.0F, 0.0F);
        tessellator.func_78374_a(0.0F - halfWidth, 0.0F - halfHeight, 0.0D, minU, maxV);
        tessellator.func_78374_a(quadSize - halfWidth, 0.0F - halfHeight, 0.0D, maxU, maxV);
        tessellator.func_78374_a(quadSize - halfWidth, 1.0F - halfHeight, 0.0D, maxU, minV);
        tessellator.func_78374_a(0.0F - halfWidth, 1.0F - halfHeight, 0.0D, minU, minV);
        tessellator.func_78381_a();
        RenderHelper.func_74519_b();
        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, lightX, lightY);
        GL11.glDisable(GL12.GL_RESCALE_NORMAL);
        GL11.glPopMatrix();
    }

    void drawText(List<String> texts, double x, double y, double z, TileHologram te) {
        FontRenderer fontRenderer = Minecraft.func_71410_x().field_71466_p;
        float scale = 0.75F;
        // 1/60 of a block times 0.75 gives 0.0125. The second glScalef applies 0.75 again, so one
        // font unit ends up as about 0.0094 blocks.
        float pixelScale = 0.016666668F * scale;
        float fOffset = 0.0F;
        GL11.glPushMatrix();
        GL11.glTranslatef((float)x + 0.5F + te.posX, (float)y + 0.2625F + fOffset + te.posY, (float)z + 0.5F);
        GL11.glNormal3f(0.0F, 1.0F, 0.0F);
        GL11.glRotatef(-RenderManager.field_78727_a.field_78735_i, 0.0F, 1.0F, 0.0F);
        // Negative X and Y turn the font's downward-growing pixel space so the text stands upright
        // for the viewer.
        GL11.glScalef(-pixelScale, -pixelScale, pixelScale);
        GL11.glScalef(scale, scale, scale);
        GL11.glDisable(GL11.GL_LIGHTING);
        // 0.25 / 0.0125 is 20 font units. Because Y is flipped, this moves the text down by 20 ×
        // 0.009375 = 0.1875 blocks.
        GL11.glTranslatef(0.0F, 0.25F / pixelScale, 0.0F);
        GL11.glDepthMask(false);
        GL11.glEnable(GL11.GL_BLEND);
        OpenGlHelper.func_148821_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glDepthMask(true);
        com.elvelix.metawarputils.client.gui.RenderHelper.drawGradientRect(0, 0, 0.0F, 0, 0, (new Color(0)).getRGB(), (new Color(0)).getRGB());

        for(int i = 0; i < texts.size(); ++i) {
            if (texts.get(i) != null && !texts.get(i).isEmpty()) {
                // Lets the tile's text use & in place of the section sign, so &c becomes §c.
                String key = texts.get(i).replace("&", "\u00a7");
                GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                // Sizes are floored and clamped to the range 1 to 9, so 0.4 becomes 1 and 12.7
                // becomes 9. The Z scale takes the larger of the two.
                int sizeX = Math.max(Math.min(MathHelper.func_76141_d(te.sizeX), 9), 1);
                int sizeY = Math.max(Math.min(MathHelper.func_76141_d(te.sizeY), 9), 1);
                GL11.glPushMatrix();
                GL11.glScalef(sizeX, sizeY, Math.max(sizeX, sizeY));
                String textWithoutFormattingCodes = HEX_FORMATTING_PATTERN.matcher(EnumChatFormatting.func_110646_a(key)).replaceAll("");
                // The width is measured on the stripped text and multiplied by sizeX. Dividing by
                // 2 × sizeX then gives half the unscaled width, which centres the line inside the
                // already scaled matrix. For example, 40 units at size 3 gives w = 120 and x =
                // -20.
                int w = fontRenderer.func_78256_a(textWithoutFormattingCodes) * sizeX;
                // Shadow pass, then the coloured text slightly in front of it
                GL11.glTranslatef(1.0F, 1.0F, 0.0F);
                // Each line sits 10 units below the previous one, starting at -30 plus sizeY. The
                // shadow uses the stripped text in a fixed colour, shifted one unit on X and Y.
                fontRenderer.func_78276_b(textWithoutFormattingCodes, -w / (2 * sizeX), -30 + i * 10 + sizeY, 4144959);
                GL11.glTranslatef(-1.0F, -1.0F, -0.01F);
                // The §f prefix comes before the tile's own codes, so any text before a code uses
                // that formatting.
                fontRenderer.func_78276_b("§f" + key, -w / (2 * sizeX), -30 + i * 10 + sizeY, 16777215);
                GL11.glPopMatrix();
            }
        }

        GL11.glEnable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL11.glPopMatrix();
    }
}
