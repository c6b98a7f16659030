/*
 * Holds a picture frame's settings, saves them to NBT and sends them in the tile's description
 * packet, and on the client turns url into a texture. loadTexture is polled from the render
 * thread. A changed url or useAssets resets the state and either builds a ResourceLocation or
 * submits fetch to a shared pool of two threads, and a later call uploads the finished image. The
 * bounding box comes from TileGifFrame's static helper, using the same size, offset and rotation
 * fields.
 */
package com.elvelix.metawarputils.common.tiles.pictures;

import com.creativemd.creativecore.common.tileentity.TileEntityCreative;
import com.elvelix.metawarputils.client.GifTextureLoader;
import com.elvelix.metawarputils.client.pictures.ImageTexture;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.imageio.ImageIO;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.ResourceLocation;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.GL11;

/**
 * Tile of a picture frame: the picture at url (or, with useAssets, the resource location url) and
 * how it is shown. Saved and synced with TileGifFrame's keys plus its own.
 */
public class TileEntityPicFrame extends TileEntityCreative implements IFrameTile {
    private static final Logger LOGGER = LogManager.getLogger(TileEntityPicFrame.class);
    /**
     * Daemon threads, so pending downloads never keep the JVM alive; at most two images load at
     * once across all frames.
     */
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2, task -> {
        Thread thread = new Thread(task, "MetaWarpUtils-PicLoader");
        thread.setDaemon(true);
        return thread;
    });

    public String url = "";
    public float sizeX = 1.0f;
    public float sizeY = 1.0f;
    public int renderDistance = 512;
    public byte posX, posY, rotation;
    public boolean visibleFrame = true;
    public boolean lookAtPlayerHorizontal, lookAtPlayerVertical, useAssets, flippedX, flippedY;
    public float horizontalRotation;

    public ResourceLocation texture;
    /**
     * An OpenGL texture name from ImageTexture.upload, or 0 while none is held; only positive
     * values are ever deleted.
     */
    public int textureID;

    /** The url (with useAssets) that texture, textureID and download belong to. */
    private String loadedUrl;
    private boolean loadedAssets;
    /** The image being fetched for loadedUrl, uploaded by the next loadTexture once done. */
    Future<ImageTexture> download;

    @Override
    public boolean isFrameVisible() {
        return visibleFrame;
    }

    public boolean isTextureLoaded() {
        // After a failed download textureID stays 0, so this keeps returning false and loadTexture
        // keeps being called, but it does nothing until the url changes.
        return url.equals(loadedUrl) && useAssets == loadedAssets && (useAssets ? texture != null : textureID > 0);
    }

    /**
     * Render thread, called until isTextureLoaded. A new url drops the old texture and starts
     * fetching the image off this thread; once fetched, a later call uploads it. A failed load is
     * not tried again until the url changes.
     */
    @SideOnly(Side.CLIENT)
    public void loadTexture() {
        if (!url.equals(loadedUrl) || useAssets != loadedAssets) {
            // The old texture is freed and any running fetch cancelled before the reset, so an
            // earlier image is never uploaded after a url change.
            if (textureID > 0) GL11.glDeleteTextures(textureID);
            if (download != null) download.cancel(true);
            textureID = 0;
            texture = null;
            download = null;
            // Recorded before loading begins, so the next call sees this url as already handled
            // and only waits on download.
            loadedUrl = url;
            loadedAssets = useAssets;
            // Trimmed only for loading; loadedUrl keeps the untrimmed text, which is what
            // isTextureLoaded compares against url.
            String source = url.trim();
            if (useAssets) texture = new ResourceLocation(source);
            else if (!source.isEmpty()) download = LOADER.submit(() -> fetch(source));
        } else if (download != null && download.isDone()) {
            try {
                // The upload runs here on the render thread; the pool thread only fetches and
                // decodes the image.
                textureID = download.get().upload(GL11.GL_NEAREST);
            } catch (InterruptedException | ExecutionException exception) {
                // getCause unwraps the ExecutionException to the error thrown inside fetch.
                LOGGER.warn("Не удалось загрузить картинку: " + url, exception.getCause());
            }
            // Cleared on success or failure, so the same url is never fetched twice.
            download = null;
        }
    }

    private static ImageTexture fetch(String source) throws IOException {
        // Only http and https are fetched, as for GIFs.
        URLConnection connection = GifTextureLoader.openConnection(source);
        try (InputStream stream = connection.getInputStream()) {
            BufferedImage image = ImageIO.read(stream);
            // ImageIO.read returns null when no installed reader understands the data, so that
            // case is turned into an error here.
            if (image == null) throw new IOException("Not an image: " + source);
            return ImageTexture.fromImage(image);
        } finally {
            // Runs whether or not decoding succeeded.
            if (connection instanceof HttpURLConnection) ((HttpURLConnection) connection).disconnect();
        }
    }

    /** The same box as TileGifFrame.getBoundingBox gives for these settings. */
    public AxisAlignedBB getBoundingBox() {
        return TileGifFrame.getBoundingBox(this, rotation, sizeX, sizeY, posX, posY);
    }

    public double func_145833_n() {
        // The distance is squared: 512 gives 262144.
        return (double) renderDistance * renderDistance;
    }

    @SideOnly(Side.CLIENT)
    public AxisAlignedBB getRenderBoundingBox() {
        return getBoundingBox();
    }

    @Override
    public void func_145841_b(NBTTagCompound compound) {
        super.func_145841_b(compound);
        writeSettings(compound);
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        readSettings(compound);
    }

    @Override
    public void getDescriptionNBT(NBTTagCompound compound) {
        super.getDescriptionNBT(compound);
        writeSettings(compound);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void onDataPacket(NetworkManager network, S35PacketUpdateTileEntity packet) {
        super.onDataPacket(network, packet);
        // The compound is read with the same keys writeSettings put into the description, so the
        // two methods must list the same fields.
        readSettings(packet.func_148857_g());
        updateRender();
    }

    /** TileGifFrame's keys, with lookAtPlayer split in two, and useAssets. */
    private void writeSettings(NBTTagCompound nbt) {
        nbt.func_74778_a("url", url);
        nbt.func_74776_a("sizeX", sizeX);
        nbt.func_74776_a("sizeY", sizeY);
        nbt.func_74768_a("render", renderDistance);
        nbt.func_74774_a("offsetX", posX);
        nbt.func_74774_a("offsetY", posY);
        nbt.func_74774_a("rotation", rotation);
        nbt.func_74757_a("visibleFrame", visibleFrame);
        nbt.func_74757_a("lookAtPlayerHorizontal", lookAtPlayerHorizontal);
        nbt.func_74757_a("lookAtPlayerVertical", lookAtPlayerVertical);
        nbt.func_74757_a("useAssets", useAssets);
        nbt.func_74757_a("flippedX", flippedX);
        nbt.func_74757_a("flippedY", flippedY);
    }

    private void readSettings(NBTTagCompound nbt) {
        // Missing keys read as 0, an empty string or false, so a tag without sizeX gives sizeX 0
        // rather than the field's 1.0.
        url = nbt.func_74779_i("url");
        sizeX = nbt.func_74760_g("sizeX");
        sizeY = nbt.func_74760_g("sizeY");
        renderDistance = nbt.func_74762_e("render");
        posX = nbt.func_74771_c("offsetX");
        posY = nbt.func_74771_c("offsetY");
        rotation = nbt.func_74771_c("rotation");
        visibleFrame = nbt.func_74767_n("visibleFrame");
        lookAtPlayerHorizontal = nbt.func_74767_n("lookAtPlayerHorizontal");
        lookAtPlayerVertical = nbt.func_74767_n("lookAtPlayerVertical");
        useAssets = nbt.func_74767_n("useAssets");
        flippedX = nbt.func_74767_n("flippedX");
        flippedY = nbt.func_74767_n("flippedY");
    }
}
