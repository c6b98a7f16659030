/*
 * Holds a copy of an image's ARGB pixels so decoding can run on any thread, and later turns them
 * into a GL texture. fromImage copies the pixels out of the BufferedImage. upload must run on the
 * render thread, and each call generates and fills a new texture id; nothing here deletes it.
 */
package com.elvelix.metawarputils.client.pictures;

import java.awt.image.BufferedImage;
import java.nio.IntBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

/**
 * An image's pixels, read off the render thread; upload makes them a GL texture on the render
 * thread.
 */
public class ImageTexture {
    private final int width;
    private final int height;
    private final int[] pixels; // ARGB, row by row from the top

    private ImageTexture(int width, int height, int[] pixels) {
        this.width = width;
        this.height = height;
        this.pixels = pixels;
    }

    public static ImageTexture fromImage(BufferedImage image) {
        int w = image.getWidth();
        int h = image.getHeight();
        // getRGB with a scan size of w returns default ARGB ints, whatever the image's own type.
        return new ImageTexture(w, h, image.getRGB(0, 0, w, h, null, 0, w));
    }

    /** Render thread only. Returns the new texture's id. */
    public int upload(int filter) {
        IntBuffer buffer = BufferUtils.createIntBuffer(pixels.length);
        // flip resets the position to 0 so GL reads the buffer from its start.
        buffer.put(pixels).flip();
        int id = GL11.glGenTextures();
        // The new texture is left bound when upload returns.
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, id);
        // The same filter is used for minification and magnification.
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, filter);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, filter);
        // BGRA with the reversed packed type reads each int as 0xAARRGGBB.
        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA8, width, height, 0, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, buffer);
        return id;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
