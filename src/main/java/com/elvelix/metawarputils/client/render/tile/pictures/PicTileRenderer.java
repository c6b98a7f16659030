/*
 * Draws picture-frame tiles as textured squares, deferred to the end of the world render. The tile
 * render callback only records frames whose texture is loaded, together with their draw
 * coordinates and distance from the player, in a synchronized queue. Frames that are not loaded
 * get loadTexture called instead and are skipped for that frame. The constructor registers the
 * renderer on the Forge event bus, so onRenderWorldLast drains the queue, sorts it farthest first
 * and draws each entry through render, which orients the quad, binds its texture and emits it.
 */
package com.elvelix.metawarputils.client.render.tile.pictures;

import com.creativemd.creativecore.client.rendering.RenderHelper3D;
import com.elvelix.metawarputils.common.tiles.pictures.TileEntityPicFrame;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.ForgeDirection;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

@SideOnly(Side.CLIENT)
public class PicTileRenderer extends TileEntitySpecialRenderer {

    /**
     * Snapshot of one queued draw: the tile, the coordinates passed to the tile render call, and
     * the distance used for sorting.
     */
    private static class RenderEntry {
        public final TileEntityPicFrame frame;
        public final double x, y, z;
        public final float partialTicks;
        public final double distance;

        public RenderEntry(TileEntityPicFrame frame, double x, double y, double z, float partialTicks, double distance) {
            this.frame = frame;
            this.x = x;
            this.y = y;
            this.z = z;
            this.partialTicks = partialTicks;
            this.distance = distance;
        }
    }

    /**
     * Filled by func_147500_a and emptied by renderAll. It is synchronized so both methods can
     * touch it without corrupting the list.
     */
    private final List<RenderEntry> renderQueue = Collections.synchronizedList(new ArrayList<>());

    public PicTileRenderer() {
        // Without this registration onRenderWorldLast never fires, so queued entries are never
        // drawn or cleared and the list keeps growing.
        MinecraftForge.EVENT_BUS.register(this);
    }

    @Override
    public void func_147500_a(TileEntity te, double x, double y, double z, float partialTick) {
        if (te instanceof TileEntityPicFrame) {
            TileEntityPicFrame frame = (TileEntityPicFrame) te;
            if (frame.isTextureLoaded()) {
                double distance = calculateDistanceToPlayer(frame);
                renderQueue.add(new RenderEntry(frame, x, y, z, partialTick, distance));
            } else {
                // A frame that is not loaded requests its texture and is not drawn until a later
                // call finds it loaded.
                frame.loadTexture();
            }
        }
    }

    @SubscribeEvent
    public void onRenderWorldLast(RenderWorldLastEvent event) {
        renderAll();
    }

    public void renderAll() {
        List<RenderEntry> sortedQueue;
        // Copy, sort and clear happen under one lock, so no entry added in between is lost between
        // the copy and the clear.
        synchronized (renderQueue) {
            sortedQueue = new ArrayList<>(renderQueue);
            // Sorting on the negated distance gives descending order, so farther frames draw first
            // and nearer blended pictures go over them. For example, distances 3 and 8 draw 8
            // first, then 3.
            sortedQueue.sort(Comparator.comparingDouble(entry -> -entry.distance));
            renderQueue.clear();
        }

        for (RenderEntry entry : sortedQueue) {
            // Saves all GL state per entry, so anything render leaves changed is reset before the
            // next entry.
            GL11.glPushAttrib(GL11.GL_ALL_ATTRIB_BITS);
            render(entry.frame, entry.x, entry.y, entry.z, entry.frame.sizeX, entry.frame.sizeY);
            GL11.glPopAttrib();
        }
    }

    /**
     * Straight-line distance from the block centre to the client EntityPlayer's coordinates. For
     * example, a block at (10, 64, 10) and a player at (10.5, 64.5, 13.5) give dz = -3 and a
     * distance of 3.0.
     */
    private double calculateDistanceToPlayer(TileEntityPicFrame frame) {
        EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
        double dx = frame.field_145851_c + 0.5 - player.field_70165_t;
        double dy = frame.field_145848_d + 0.5 - player.field_70163_u;
        double dz = frame.field_145849_e + 0.5 - player.field_70161_v;
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    /**
     * Also public and callable without renderAll's attribute push. In that case the closing
     * disables leave blend, texturing, alpha test and culling off, and lighting on.
     */
    public void render(TileEntityPicFrame frame, double x, double y, double z, float sizeX, float sizeY) {
        GL11.glPushMatrix();

        GL11.glTranslated(x + 0.5, y + 0.5, z + 0.5);
        applyRotationAndDirection(frame);

        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glEnable(GL11.GL_TEXTURE_2D);

        GL11.glEnable(GL11.GL_ALPHA_TEST);
        // Fragments with alpha of 0.1 or less are discarded rather than blended.
        GL11.glAlphaFunc(GL11.GL_GREATER, 0.1f);

        // Back-face culling means only one side of the quad is drawn.
        GL11.glEnable(GL11.GL_CULL_FACE);
        GL11.glCullFace(GL11.GL_BACK);

        bindTexture(frame);

        RenderHelper.func_74518_a();

        GL11.glDisable(GL11.GL_LIGHTING);

        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        renderTexture(frame, sizeX, sizeY);

        GL11.glEnable(GL11.GL_LIGHTING);
        RenderHelper.func_74519_b();

        GL11.glDisable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_ALPHA_TEST);
        GL11.glDisable(GL11.GL_CULL_FACE);

        GL11.glPopMatrix();
    }

    private void applyRotationAndDirection(TileEntityPicFrame frame) {
        ForgeDirection direction = ForgeDirection.getOrientation(frame.func_145832_p());

        // Either look flag replaces the block-face orientation. lookAtPlayerHorizontal adds a
        // render-manager rotation about Y, and lookAtPlayerVertical adds one about Z.
        if (frame.lookAtPlayerHorizontal || frame.lookAtPlayerVertical) {
            RenderManager renderManager = RenderManager.field_78727_a;
            GL11.glNormal3f(0, 1, 0);
            GL11.glRotatef(90, 0, 1, 0);
            if (frame.lookAtPlayerHorizontal) GL11.glRotatef(-renderManager.field_78735_i, 0, 1, 0);
            if (frame.lookAtPlayerVertical) GL11.glRotatef(renderManager.field_78732_j, 0, 0, 1);
        } else {
            RenderHelper3D.applyDirection(direction);
        }

        // horizontalRotation is applied as degrees about Y, on top of whichever orientation was
        // chosen.
        if (frame.horizontalRotation != 0) {
            GL11.glNormal3f(0, 1, 0);
            GL11.glRotatef(frame.horizontalRotation, 0, 1, 0);
        }

        // In both branches, top and bottom faces get one extra quarter turn about Y.
        if (direction == ForgeDirection.UP || direction == ForgeDirection.DOWN)
            GL11.glRotatef(90, 0, 1, 0);
    }

    private void renderTexture(TileEntityPicFrame frame, float sizeX, float sizeY) {
        // Anchor offsets are (size - 1) / 2. An anchor of 1 centres the picture, 2 negates the
        // offset, and any other value keeps it. For example, sizeX 2 gives 0.5, or -0.5 with posX
        // 2.
        double posX = -0.5 + (sizeX / 2.0);
        if (frame.posX == 1) posX = 0.0;
        else if (frame.posX == 2) posX = -posX;

        double posY = -0.5 + (sizeY / 2.0);
        if (frame.posY == 1) posY = 0.0;
        else if (frame.posY == 2) posY = -posY;

        // Odd rotations with exactly one anchor equal to 2 flip the picture 180 degrees about X
        // before the quarter-turn rotation.
        if ((frame.rotation == 1 || frame.rotation == 3) && (frame.posX == 2 ^ frame.posY == 2))
            GL11.glRotated(180, 1, 0, 0);

        GL11.glRotated(frame.rotation * 90, 1, 0, 0);

        // translateZ is passed as the X translation of a quad at local x 0.5. A visible frame puts
        // the picture at -0.468, 0.032 inside the face; otherwise it sits at -0.499, just 0.001
        // inside. Look-at or horizontal rotation use -0.5, which places it at the block centre (x
        // 0).
        double translateZ = frame.isFrameVisible() ? -0.968 : -0.999;
        if (frame.lookAtPlayerHorizontal || frame.lookAtPlayerVertical) {
            translateZ = -0.5;
        }

        if (frame.horizontalRotation != 0) {
            translateZ = -0.5;
        }

        GL11.glTranslated(translateZ, posY, posX);
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);

        // The scale comes after the translation, so the offsets stay in blocks while the unit quad
        // grows to sizeY by sizeX.
        GL11.glScaled(1.0, frame.sizeY, frame.sizeX);
        drawPolygon(frame);
    }

    /**
     * Asset frames bind frame.texture through the client texture manager, and the others bind the
     * raw GL id textureID. Either way, the bound texture is then set to nearest filtering, so
     * pixels are sampled without smoothing.
     */
    public void bindTexture(TileEntityPicFrame frame) {
        if (frame.useAssets) Minecraft.func_71410_x().func_110434_K().func_110577_a(frame.texture);
        else GL11.glBindTexture(GL11.GL_TEXTURE_2D, frame.textureID);

        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
    }

    /**
     * Draws the same unit quad as the GIF renderer, as a GL_POLYGON with normal +X. flippedY swaps
     * u between the two Z edges, and flippedX swaps v between the two Y edges.
     */
    public void drawPolygon(TileEntityPicFrame frame) {
        Tessellator tessellator = Tessellator.field_78398_a;
        tessellator.func_78371_b(GL11.GL_POLYGON);
        tessellator.func_78375_b(1.0F, 0.0F, 0.0F);
        tessellator.func_78374_a(0.5, -0.5, -0.5, frame.flippedY ? 0.0 : 1.0, frame.flippedX ? 0.0 : 1.0);
        tessellator.func_78374_a(0.5, 0.5, -0.5, frame.flippedY ? 0.0 : 1.0, frame.flippedX ? 1.0 : 0.0);
        tessellator.func_78374_a(0.5, 0.5, 0.5, frame.flippedY ? 1.0 : 0.0, frame.flippedX ? 1.0 : 0.0);
        tessellator.func_78374_a(0.5, -0.5, 0.5, frame.flippedY ? 1.0 : 0.0, frame.flippedX ? 0.0 : 1.0);
        tessellator.func_78381_a();
    }
}
