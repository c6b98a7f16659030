/*
 * Tile renderer that draws the buffer chest with the vanilla chest model and the mod's public
 * chest texture. It works inside a pushed matrix, so its transforms do not leak into the next
 * tile.
 */
package com.elvelix.metawarputils.client.render.tile;

import net.minecraft.client.model.ModelChest;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

/**
 * Draws the public chest with the chest model.
 */
public class TileBufferRender extends TileEntitySpecialRenderer {
    private static final ResourceLocation TEXTURE = new ResourceLocation("metawarputils", "textures/models/public_chest.png");
    private final ModelChest model = new ModelChest();

    @Override
    public void func_147500_a(TileEntity tile, double x, double y, double z, float partialTicks) {
        this.func_147499_a(TEXTURE);
        GL11.glPushMatrix();
        // Resets the colour to opaque white so a colour left over from earlier drawing does not
        // tint the model.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        // The model is built upside down, one block up.
        GL11.glTranslatef((float) x, (float) y + 1.0F, (float) z + 1.0F);
        // Mirroring y and z, together with the translate above, places the model inside the block
        // at x, y, z.
        GL11.glScalef(1.0F, -1.0F, -1.0F);
        this.model.func_78231_a();
        // Restores the matrix pushed above.
        GL11.glPopMatrix();
    }
}
