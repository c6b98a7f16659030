/*
 * Draws an animated picture tile as one textured square. For each TileGifFrame it looks up the
 * animation for the tile's URL in the shared GifTextureLoader, keeps one GifPlayback per tile, and
 * asks that playback for the texture to show at the loader's playback time. Drawing then runs in a
 * fixed order: move to the block centre, orient the picture (applyOrientation), rotate and place
 * it inside the face (applyAlignment), and emit the quad (drawPicture). All of this runs inside a
 * GL attribute and matrix push.
 */
package com.elvelix.metawarputils.client.render.tile.pictures;

import com.creativemd.creativecore.client.rendering.RenderHelper3D;
import com.elvelix.metawarputils.client.GifTextureLoader;
import com.elvelix.metawarputils.client.pictures.GifAnimation;
import com.elvelix.metawarputils.client.pictures.GifPlayback;
import com.elvelix.metawarputils.common.tiles.pictures.TileGifFrame;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.util.ForgeDirection;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class GifFrameRenderer extends TileEntitySpecialRenderer {

    /**
     * The map holds tiles as weak keys, so a tile's playback is dropped once the tile itself is no
     * longer referenced. An entry is also removed whenever its animation is missing.
     */
    private final Map<TileGifFrame, GifPlayback> playbacks = new WeakHashMap<>();

    @Override
    public void func_147500_a(TileEntity tile, double x, double y, double z, float partialTick) {
        if (!(tile instanceof TileGifFrame)) return;

        final TileGifFrame frame = (TileGifFrame) tile;
        final GifTextureLoader loader = GifTextureLoader.getInstance();
        final GifAnimation animation = loader.get(frame.getUrl());
        // With no animation for this URL the playback is forgotten, so a later render gets a new
        // GifPlayback from computeIfAbsent.
        if (animation == null) {
            playbacks.remove(frame);
            return;
        }

        final GifPlayback playback = playbacks.computeIfAbsent(frame, k -> new GifPlayback());
        final int texture = playback.getTexture(animation, loader.getPlaybackTimeNanos());
        // Texture ids of zero or below count as no texture, and nothing is drawn.
        if (texture <= 0) return;

        // Saves the enable flags, texture binding, blend settings and current colour, so the
        // finally block undoes every change below even if drawing throws.
        GL11.glPushAttrib(GL11.GL_ENABLE_BIT | GL11.GL_TEXTURE_BIT | GL11.GL_COLOR_BUFFER_BIT | GL11.GL_CURRENT_BIT);
        GL11.glPushMatrix();
        try {
            GL11.glEnable(GL11.GL_BLEND);
            OpenGlHelper.func_148821_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
            GL11.glDisable(GL11.GL_LIGHTING);
            GL11.glEnable(GL11.GL_TEXTURE_2D);
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture);
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            GL11.glTranslated(x + 0.5, y + 0.5, z + 0.5);
            applyOrientation(frame);
            applyAlignment(frame);
            drawPicture(frame);
        } finally {
            GL11.glPopMatrix();
            GL11.glPopAttrib();
        }
    }

    private void applyOrientation(TileGifFrame frame) {
        final ForgeDirection direction = ForgeDirection.getOrientation(frame.func_145832_p());
        if (frame.isLookAtPlayer()) {
            final RenderManager manager = RenderManager.field_78727_a;
            GL11.glRotatef(90.0F, 0.0F, 1.0F, 0.0F);
            GL11.glRotatef(-manager.field_78735_i, 0.0F, 1.0F, 0.0F);
            GL11.glRotatef(manager.field_78732_j, 0.0F, 0.0F, 1.0F);
        } else {
            RenderHelper3D.applyDirection(direction);
        }

        // This runs after either branch, so a frame on a top or bottom face always gets one extra
        // quarter turn about Y.
        if (direction == ForgeDirection.UP || direction == ForgeDirection.DOWN) {
            GL11.glRotatef(90.0F, 0.0F, 1.0F, 0.0F);
        }
    }

    private void applyAlignment(TileGifFrame frame) {
        // Rotations 1 and 3 are quarter turns. With exactly one anchor equal to 2, the picture is
        // first flipped 180 degrees about X before the rotation below.
        final boolean quarterTurn = (frame.getRotation() & 1) != 0;
        final boolean oppositeAnchors = (frame.getPosX() == 2) ^ (frame.getPosY() == 2);
        if (quarterTurn && oppositeAnchors) {
            GL11.glRotatef(180.0F, 1.0F, 0.0F, 0.0F);
        }

        GL11.glRotatef(frame.getRotation() * 90.0F, 1.0F, 0.0F, 0.0F);
        // The quad sits at local x 0.5, so -0.945 moves it to -0.445, which is 0.055 inside the
        // block face at -0.5. The later scale leaves X unchanged.
        GL11.glTranslated(
                -0.945D,
                getOffset(frame.getSizeY(), frame.getPosY()),
                getOffset(frame.getSizeX(), frame.getPosX())
        );
        // Rescales the normals that the scale below would otherwise distort.
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        GL11.glScaled(1.0D, frame.getSizeY(), frame.getSizeX());
    }

    /**
     * Shifts a picture that is size blocks wide so its centred unit quad lines up with an anchor.
     * Alignment 1 centres it, 2 gives -(size-1)/2, and any other value gives +(size-1)/2. For size
     * 3 the offset is 1, so the scaled quad spans -0.5..2.5, or -2.5..0.5 with alignment 2. Size 1
     * always yields 0.
     */
    private static double getOffset(float size, byte alignment) {
        if (alignment == 1) return 0.0D;
        final double offset = (size - 1.0D) / 2.0D;
        return alignment == 2 ? -offset : offset;
    }

    /**
     * Emits a unit quad on the plane x = 0.5 with normal +X, which applyAlignment has already set
     * up to stretch. flippedY picks which Z edge gets u 0, and flippedX picks which Y edge gets v
     * 0. When neither is flipped, u0 and v0 are both 1, so the -Y, -Z corner samples (1, 1).
     */
    private void drawPicture(TileGifFrame frame) {
        final double u0 = frame.isFlippedY() ? 0.0D : 1.0D;
        final double u1 = 1.0D - u0;
        final double v0 = frame.isFlippedX() ? 0.0D : 1.0D;
        final double v1 = 1.0D - v0;
        final Tessellator tessellator = Tessellator.field_78398_a;
        tessellator.func_78382_b();
        tessellator.func_78375_b(1.0F, 0.0F, 0.0F);
        tessellator.func_78374_a(0.5D, -0.5D, -0.5D, u0, v0);
        tessellator.func_78374_a(0.5D, 0.5D, -0.5D, u0, v1);
        tessellator.func_78374_a(0.5D, 0.5D, 0.5D, u1, v1);
        tessellator.func_78374_a(0.5D, -0.5D, 0.5D, u1, v0);
        tessellator.func_78381_a();
    }
}
