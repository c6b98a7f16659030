/*
 * Decodes a GIF stream into whole composited frames, each with a delay in milliseconds. read walks
 * every image the ImageIO reader reports and draws it at its offset onto one shared ARGB canvas.
 * It then snapshots the canvas as that frame and applies the frame's disposal method before the
 * next one is drawn. The frames and delays lists always grow together, one entry per frame, and
 * only read fills them, so call read before the getters. A second read appends to the earlier
 * results.
 */
package com.elvelix.metawarputils.client;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageInputStream;

/**
 * Reads a GIF with Java's own GIF reader. Each frame is drawn onto a canvas of the GIF's logical
 * size and kept whole; after it, the frame's disposal method clears its area or restores the
 * canvas as it was before the frame.
 */
public class GifDecoder {
    /**
     * Each entry is a separate copy of the canvas, so later drawing never changes an earlier
     * frame.
     */
    private final List<BufferedImage> frames = new ArrayList<>();
    /**
     * Same index as frames.
     */
    private final List<Integer> delays = new ArrayList<>();

    /** Returns 0 on success, 1 when the stream is not a GIF that can be read. */
    public int read(InputStream stream) {
        ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
        try (ImageInputStream input = ImageIO.createImageInputStream(stream)) {
            reader.setInput(input, false);
            // Passing true makes the reader scan the whole stream so the frame count is known
            // before the loop.
            int count = reader.getNumImages(true);
            BufferedImage canvas = null;
            for (int index = 0; index < count; index++) {
                BufferedImage image = reader.read(index);
                IIOMetadataNode root = (IIOMetadataNode) reader.getImageMetadata(index).getAsTree("javax_imageio_gif_image_1.0");
                IIOMetadataNode descriptor = child(root, "ImageDescriptor");
                IIOMetadataNode control = child(root, "GraphicControlExtension");
                // The canvas is made once, at the first frame, and shared by all later frames.
                if (canvas == null) canvas = newCanvas(reader.getStreamMetadata(), image);

                int x = number(descriptor, "imageLeftPosition");
                int y = number(descriptor, "imageTopPosition");
                // A frame without a GraphicControlExtension counts as disposal none, and number
                // gives it a delay of 0 because its node is null.
                String disposal = control == null ? "none" : control.getAttribute("disposalMethod");
                // The snapshot must be taken before drawing so that restoreToPrevious can bring
                // back the canvas without this frame.
                BufferedImage before = "restoreToPrevious".equals(disposal) ? copy(canvas) : null;

                Graphics2D graphics = canvas.createGraphics();
                graphics.drawImage(image, x, y, null);
                // The frame is recorded before disposal, so it shows the drawn state; a delayTime
                // of 5 on the next line becomes 50 ms.
                frames.add(copy(canvas));
                // The GIF keeps delays in hundredths of a second.
                delays.add(number(control, "delayTime") * 10);

                // The Clear composite makes the frame's rectangle fully transparent, rather than
                // painting it in a background colour.
                if ("restoreToBackgroundColor".equals(disposal)) {
                    graphics.setComposite(AlphaComposite.Clear);
                    graphics.fillRect(x, y, image.getWidth(), image.getHeight());
                } else if (before != null) {
                    // The old canvas still backs graphics, which is disposed just below; later
                    // frames draw on the restored copy.
                    canvas = before;
                }
                graphics.dispose();
            }
            // The return value is the only status signal; frames decoded before a failure stay in
            // the lists.
            return 0;
        } catch (IOException | RuntimeException exception) {
            // A non-numeric metadata attribute makes parseInt throw, and that failure lands here
            // as a RuntimeException.
            return 1;
        } finally {
            // The reader is released on success and on failure alike.
            reader.dispose();
        }
    }

    /** The logical screen's size, or the first frame's where the stream gives none. */
    private static BufferedImage newCanvas(IIOMetadata stream, BufferedImage first) {
        // Without stream metadata, screen is null and number gives 0, so a 0 by 0 logical screen
        // falls back to the first frame's width and height.
        IIOMetadataNode screen = stream == null ? null
                : child((IIOMetadataNode) stream.getAsTree("javax_imageio_gif_stream_1.0"), "LogicalScreenDescriptor");
        int width = number(screen, "logicalScreenWidth");
        int height = number(screen, "logicalScreenHeight");
        return new BufferedImage(width > 0 ? width : first.getWidth(), height > 0 ? height : first.getHeight(), BufferedImage.TYPE_INT_ARGB);
    }

    /**
     * Returns the first descendant with that tag, or null for a null node or no match, so callers
     * can chain it without checks.
     */
    private static IIOMetadataNode child(IIOMetadataNode node, String name) {
        return node == null || node.getElementsByTagName(name).getLength() == 0 ? null
                : (IIOMetadataNode) node.getElementsByTagName(name).item(0);
    }

    /**
     * Returns 0 for a null node or an empty or missing attribute; text that is not a number
     * throws.
     */
    private static int number(IIOMetadataNode node, String attribute) {
        return node == null || node.getAttribute(attribute).isEmpty() ? 0 : Integer.parseInt(node.getAttribute(attribute));
    }

    /**
     * copyData(null) allocates a new raster, so the copy shares no pixels with the canvas.
     */
    private static BufferedImage copy(BufferedImage image) {
        return new BufferedImage(image.getColorModel(), image.copyData(null), image.isAlphaPremultiplied(), null);
    }

    public int getFrameCount() {
        return frames.size();
    }

    /**
     * An index outside 0 to getFrameCount() - 1 throws.
     */
    public BufferedImage getFrame(int index) {
        return frames.get(index);
    }

    /** In milliseconds. */
    public int getDelay(int index) {
        return delays.get(index);
    }
}
