/*
 * Tests the picture and GIF frame blocks. It covers placement and bounds, the settings screen,
 * hiding frames from players without goggles, and loading images over HTTP. A loopback HTTP
 * server, started once per class, serves a PNG and a generated two-frame GIF and counts requests
 * per path, which lets the tests check how often a failing URL is fetched. Each test resets the
 * shared game. Frames are placed by using the block's item on a face of a block at x 0, y 64, and
 * the frame lands on the neighbour in that face's direction.
 */
package com.elvelix.metawarputils.common.tiles.pictures;

import static org.junit.Assert.*;

import com.elvelix.metawarputils.TestGame;
import com.elvelix.metawarputils.client.WailaEvents;
import com.elvelix.metawarputils.client.GifDecoder;
import com.elvelix.metawarputils.client.GifTextureLoader;
import com.elvelix.metawarputils.client.gui.pictures.GuiFrameSettings;
import com.elvelix.metawarputils.client.pictures.GifAnimation;
import com.elvelix.metawarputils.client.pictures.ImageTexture;
import com.elvelix.metawarputils.common.CommonProxy;
import com.sun.net.httpserver.HttpServer;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.gameevent.TickEvent;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;

import mcp.mobius.waila.overlay.RayTracing;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.item.ItemStack;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;
import net.darkhax.wailaevents.event.WailaRenderEvent;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class FramesTest {
    /**
     * Response bodies by request path, filled before the server starts and only read afterwards.
     */
    private static final Map<String, byte[]> FILES = new HashMap<>();
    /**
     * Request counts per path. The server's handler threads write them and the test thread reads
     * them, so access is synchronized on this map.
     */
    private static final Map<String, Integer> HITS = new HashMap<>();
    private static HttpServer http;
    private static String base;
    private final Minecraft mc = Minecraft.func_71410_x();

    @BeforeClass
    public static void serve() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 3 by 2 PNG, whose size the download test checks.
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        FILES.put("/pic.png", png.toByteArray());
        FILES.put("/anim.gif", gif());
        // Port 0 picks a free port on loopback; the chosen port is read back into the base URL.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            synchronized (HITS) { HITS.merge(path, 1, Integer::sum); }
            byte[] body = FILES.get(path);
            // An unknown path gets 404, and a length of −1 means the response has no body.
            ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) ex.getResponseBody().write(body);
            ex.close();
        });
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** 4x3 red, then a 2x1 blue frame at (1, 1); delays 50 and 120 ms. */
    private static byte[] gif() throws Exception {
        ImageWriter writer = ImageIO.getImageWritersByFormatName("gif").next();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageOutputStream stream = ImageIO.createImageOutputStream(out);
        writer.setOutput(stream);
        writer.prepareWriteSequence(null);
        // Each row is width, height, RGB colour, left and top offset, and delay in hundredths of a
        // second, so 5 and 12 become 50 and 120 ms.
        int[][] frames = {{4, 3, 0xFF0000, 0, 5}, {2, 1, 0x0000FF, 1, 12}};
        for (int[] f : frames) {
            BufferedImage image = new BufferedImage(f[0], f[1], BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < f[0]; x++) for (int y = 0; y < f[1]; y++) image.setRGB(x, y, f[2]);
            IIOMetadata meta = writer.getDefaultImageMetadata(ImageTypeSpecifier.createFromRenderedImage(image), null);
            IIOMetadataNode root = (IIOMetadataNode) meta.getAsTree("javax_imageio_gif_image_1.0");
            IIOMetadataNode place = (IIOMetadataNode) root.getElementsByTagName("ImageDescriptor").item(0);
            place.setAttribute("imageLeftPosition", "" + f[3]);
            place.setAttribute("imageTopPosition", "" + f[3]);
            IIOMetadataNode control = new IIOMetadataNode("GraphicControlExtension");
            // Disposal "none" leaves the first frame under the second. The decoded second frame is
            // therefore the full 4 by 3 canvas, with red still showing where blue does not cover
            // it.
            control.setAttribute("disposalMethod", "none");
            control.setAttribute("userInputFlag", "FALSE");
            control.setAttribute("transparentColorFlag", "FALSE");
            control.setAttribute("delayTime", "" + f[4]);
            control.setAttribute("transparentColorIndex", "0");
            root.appendChild(control);
            meta.setFromTree("javax_imageio_gif_image_1.0", root);
            writer.writeToSequence(new IIOImage(image, null, meta), null);
        }
        // Ending the sequence and closing the stream flush the GIF into the byte array before it
        // is returned.
        writer.endWriteSequence();
        stream.close();
        return out.toByteArray();
    }

    @AfterClass
    public static void stop() {
        http.stop(0);
    }

    @Before
    public void setUp() throws Exception {
        TestGame.reset();
    }

    /** Places the block's item against the side of the block at (0, 64, z). */
    private static void place(Block block, int z, int side) {
        // Placement must succeed; side is the face that was clicked.
        assertTrue(new ItemStack(block).func_77943_a(TestGame.player, TestGame.server, 0, 64, z, side, 0.5F, 0.5F, 0.5F));
    }

    private static TileEntityPicFrame pic(boolean client, int x, int y, int z) {
        return (TileEntityPicFrame) (client ? TestGame.client : TestGame.server).func_147438_o(x, y, z);
    }

    @Test
    public void placingKeepsTheClickedSideAndTheBoundsFollowTheTile() {
        // Face 5 of 0, 64, 0 puts a picture frame at 1, 64, 0 with metadata 5. Face 1 of 0, 64, 3
        // puts a GIF frame at 0, 65, 3 with metadata 1.
        place(CommonProxy.blockPic, 0, 5);
        place(CommonProxy.blockGif, 3, 1);
        assertEquals(5, TestGame.client.func_72805_g(1, 64, 0));
        assertEquals(1, TestGame.server.func_72805_g(0, 65, 3));
        // The face-5 frame is a slab 0.05 thick along x, from 1 to 1.05, and full in y and z.
        assertBox(CommonProxy.blockPic.func_149668_a(TestGame.server, 1, 64, 0), 1, 64, 0, 1.05, 65, 1);
        // The face-1 frame is 0.05 thick along y instead.
        assertBox(CommonProxy.blockGif.func_149668_a(TestGame.server, 0, 65, 3), 0, 65, 3, 1, 65.05, 4);
    }

    @Test
    public void eachScreenSavesToTheServerTileAndItsClientCopy() {
        place(CommonProxy.blockPic, 0, 5);
        place(CommonProxy.blockGif, 3, 5);
        // The picture frame starts with a URL and a width of 3, while the GIF frame starts with
        // neither.
        TileEntityPicFrame shown = pic(false, 1, 64, 0);
        shown.url = "http://a";
        shown.sizeX = 3;
        shown.updateBlock();
        for (int z : new int[] {0, 3}) {
            assertTrue(TestGame.server.func_147439_a(1, 64, z).func_149727_a(TestGame.server, 1, 64, z, TestGame.player, 5, 0.5F, 0.5F, 0.5F));
            GuiScreen screen = mc.field_71462_r;
            assertTrue(screen instanceof GuiFrameSettings);
            // The field at y 40 is the URL, and typing appends "/b" to what it holds.
            screen.handleClick(150, 40, 0);
            screen.handleKey('/', 53);
            screen.handleKey('b', 48);
            // The field at 170, 60 is the width. Backspace and then 2 take it from 3 to 2.
            screen.handleClick(170, 60, 0);
            screen.handleKey('\b', 14);
            screen.handleKey('2', 3);
            // The toggle at 270, 60 hides the frame, and the button at y 200 saves and closes the
            // screen.
            screen.handleClick(270, 60, 0);
            screen.handleClick(150, 200, 0);
            assertNull(mc.field_71462_r);
        }
        for (World world : new World[] {TestGame.server, TestGame.client}) {
            TileEntityPicFrame p = (TileEntityPicFrame) world.func_147438_o(1, 64, 0);
            assertEquals("http://a/b", p.url);
            assertEquals(2, p.sizeX, 0);
            // The render distance was not touched and stays 512.
            assertEquals(512, p.renderDistance);
            assertFalse(p.visibleFrame);
            TileGifFrame g = (TileGifFrame) world.func_147438_o(1, 64, 3);
            // The GIF frame had no URL, so it ends up with only the appended "/b".
            assertEquals("/b", g.getUrl());
            assertEquals(2, g.getSizeX(), 0);
            assertEquals(1, g.getSizeY(), 0);
            assertFalse(g.isFrameVisible());
        }
    }

    @Test
    public void aHiddenFrameIsOnlyForGogglesWearers() {
        place(CommonProxy.blockPic, 0, 5);
        TileEntityPicFrame p = pic(false, 1, 64, 0);
        // The frame is hidden on the server and synced to the client.
        p.visibleFrame = false;
        p.updateBlock();
        // The ray runs from x 3 toward x 0 and crosses the frame at x 1.
        Vec3 from = Vec3.func_72443_a(3, 64.5, 0.5), to = Vec3.func_72443_a(0, 64.5, 0.5);
        assertFalse(CommonProxy.blockPic.func_149727_a(TestGame.server, 1, 64, 0, TestGame.player, 5, 0.5F, 0.5F, 0.5F));
        assertNull(mc.field_71462_r);
        assertNull(CommonProxy.blockPic.func_149731_a(TestGame.client, 1, 64, 0, from, to));
        // The WAILA target is set on the hidden frame, so its tooltip is cancelled.
        RayTracing.instance().setTarget(new MovingObjectPosition(1, 64, 0, 5, from));
        WailaRenderEvent.Pre tooltip = new WailaRenderEvent.Pre();
        new WailaEvents().preRenderEvent(tooltip);
        assertTrue(tooltip.isCanceled());
        // Goggles go on both sides, because the ray trace runs on the client world and the
        // activation on the server.
        TestGame.player.field_71071_by.field_70460_b[3] = new ItemStack(CommonProxy.itemGoggles);
        TestGame.clientPlayer.field_71071_by.field_70460_b[3] = new ItemStack(CommonProxy.itemGoggles);
        assertNotNull(CommonProxy.blockPic.func_149731_a(TestGame.client, 1, 64, 0, from, to));
        assertTrue(CommonProxy.blockPic.func_149727_a(TestGame.server, 1, 64, 0, TestGame.player, 5, 0.5F, 0.5F, 0.5F));
        assertTrue(mc.field_71462_r instanceof GuiFrameSettings);
        tooltip = new WailaRenderEvent.Pre();
        new WailaEvents().preRenderEvent(tooltip);
        assertFalse(tooltip.isCanceled());
    }

    @Test
    public void aPictureAndAGifServedLocallyDecodeWhole() throws Exception {
        place(CommonProxy.blockPic, 0, 5);
        TileEntityPicFrame p = pic(false, 1, 64, 0);
        // The URL is set on the server tile and synced, and the client copy then loads it.
        p.url = base + "/pic.png";
        p.updateBlock();
        TileEntityPicFrame c = pic(true, 1, 64, 0);
        c.loadTexture();
        // The download is a future, and the test waits for it for at most 5 seconds.
        ImageTexture texture = c.download.get(5, TimeUnit.SECONDS);
        assertEquals(3, texture.getWidth());
        assertEquals(2, texture.getHeight());
        // A finished download alone does not mark the texture as loaded.
        assertFalse(c.isTextureLoaded());

        GifDecoder decoder = new GifDecoder();
        // read returns 0 when the GIF decodes without error.
        assertEquals(0, decoder.read(new URL(base + "/anim.gif").openStream()));
        assertEquals(2, decoder.getFrameCount());
        assertEquals(50, decoder.getDelay(0));
        assertEquals(120, decoder.getDelay(1));
        BufferedImage second = decoder.getFrame(1);
        assertEquals(4, second.getWidth());
        assertEquals(3, second.getHeight());
        // Pixel 0, 0 keeps the first frame's red, and 2, 1 lies inside the blue frame drawn at 1,
        // 1 with size 2 by 1.
        assertEquals(0xFFFF0000, second.getRGB(0, 0));
        assertEquals(0xFF0000FF, second.getRGB(2, 1));
        GifAnimation animation = GifAnimation.read(new URL(base + "/anim.gif").openStream());
        assertEquals(4, animation.getWidth());
        assertEquals(3, animation.getHeight());
    }

    @Test
    public void aFailingUrlAndAnUnsupportedSchemeFailQuietly() throws Exception {
        place(CommonProxy.blockPic, 0, 5);
        TileEntityPicFrame c = pic(true, 1, 64, 0);
        // The first URL gets a 404 and the second uses an unsupported scheme.
        for (String url : new String[] {base + "/missing.png", "ftp://127.0.0.1/pic.png"}) {
            c.url = url;
            c.loadTexture();
            try {
                // The failed download must surface as an ExecutionException; a normal return fails
                // the test.
                c.download.get(5, TimeUnit.SECONDS);
                fail();
            } catch (ExecutionException expected) {
            }
            // Loading twice more after the failure starts no new download and leaves the download
            // field cleared.
            c.loadTexture();
            c.loadTexture();
            assertNull(c.download);
            assertFalse(c.isTextureLoaded());
        }
        // Three loads of the missing URL produced a single request.
        assertEquals(1, hits("/missing.png"));

        GifTextureLoader loader = GifTextureLoader.getInstance();
        String[] urls = {base + "/missing.gif", "ftp://127.0.0.1/anim.gif"};
        // About 300 render ticks, 10 ms apart, roughly 3 seconds. The loader must return null for
        // both failing URLs every time.
        for (int tick = 0; tick < 300; tick++) {
            for (String url : urls) assertNull(loader.get(url));
            FMLCommonHandler.instance().bus().post(new TickEvent.RenderTickEvent(TickEvent.Phase.START, 0));
            Thread.sleep(10);
        }
        // A failure is retried only after a minute.
        assertEquals(1, hits("/missing.gif"));
    }

    private static int hits(String path) {
        synchronized (HITS) {
            return HITS.getOrDefault(path, 0);
        }
    }

    /**
     * Compares min x, y, z and then max x, y, z, within 1e-6.
     */
    private static void assertBox(AxisAlignedBB box, double... expected) {
        assertArrayEquals(expected, new double[] {box.field_72340_a, box.field_72338_b, box.field_72339_c, box.field_72336_d, box.field_72337_e, box.field_72334_f}, 1e-6);
    }
}
