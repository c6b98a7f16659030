/*
 * Holds the display settings of a block that shows a picture from a URL: size, alignment,
 * quarter-turn rotation, flips, frame visibility, a look-at-player flag and a render distance.
 * getBoundingBox turns size, alignment and rotation into a thin slab, turns it to the facing read
 * from the tile and moves it to the tile's position. That box also serves as the client render
 * box. The same writeSettings/readSettings pair is used for saving and for the description packet,
 * so both must use the same keys; a client that receives a packet reads the settings and then
 * calls updateRender.
 */
package com.elvelix.metawarputils.common.tiles.pictures;

import com.creativemd.creativecore.common.tileentity.TileEntityCreative;
import com.creativemd.creativecore.common.utils.CubeObject;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraftforge.common.util.ForgeDirection;

public class TileGifFrame extends TileEntityCreative implements IFrameTile {

    /** Выравнивание текстуры внутри блока */
    public static final byte ALIGN_START = 0;
    public static final byte ALIGN_CENTER = 1;
    public static final byte ALIGN_END = 2;

    /**
     * Empty until a setter or saved data supplies a URL.
     */
    private String url = "";
    /**
     * Kept in plain units; func_145833_n squares it when asked.
     */
    private int renderDistance = 512;

    /** Размер текстуры в пределах блока */
    private float sizeX = 1.0f;
    private float sizeY = 1.0f;

    /**
     * Поворот экрана четвертями оборота: 0 — 0°, 1 — 90°, 2 — 180°, 3 — 270°.
     */
    private byte rotation;

    /** Выравнивание по posX (горизонталь) и posY (вертикаль) в пределах блока */
    private byte posX = ALIGN_START;
    private byte posY = ALIGN_START;

    /** Отражение экрана по оси X */
    private boolean flippedX;

    /** Отражение экрана по оси Y */
    private boolean flippedY;

    /** Рамка блока видима */
    private boolean frameVisible = true;

    /**
     * Only stored, read back and synced in this class.
     */
    private boolean lookAtPlayer = false;

    // --- Граничный бокс ----------------------------------------------------------

    private static final double FRAME_DEPTH = 0.05D;

    /**
     * Passes this tile's own settings to the shared static builder.
     */
    public AxisAlignedBB getBoundingBox() {
        return getBoundingBox(this, rotation, sizeX, sizeY, posX, posY);
    }

    /**
     * The box of a frame tile with these settings; picture frames share it.
     */
    static AxisAlignedBB getBoundingBox(TileEntityCreative tile, byte rotation, float sizeX, float sizeY, byte posX, byte posY) {
        // Only the two low bits count, so 5 acts as 1 and a negative byte such as -1 acts as 3.
        final int rot = rotation & 0x3;

        // Odd turns swap width and height; 180° and 270° reverse the X span and 90° and 180°
        // reverse the Y span. For example, rot 1 with sizeX 0.25 and sizeY 0.5 gives spans 0.5 and
        // -0.25.
        final boolean swap = (rot & 0x1) != 0;
        final boolean negX = (rot == 2) || (rot == 3);
        final boolean negY = (rot == 1) || (rot == 2);

        // A negative span grows backwards from its offset; the min/max calls below put the two
        // ends back in order.
        final double textureSizeX = (swap ? sizeY : sizeX) * (negX ? -1.0D : 1.0D);
        final double textureSizeY = (swap ? sizeX : sizeY) * (negY ? -1.0D : 1.0D);

        final double offsetX = getBoundsOffset(textureSizeX, posX, negX);
        final double offsetY = getBoundsOffset(textureSizeY, posY, negY);

        // The value from func_145832_p is read as a ForgeDirection and picks which way the slab
        // faces.
        final ForgeDirection facing = ForgeDirection.getOrientation(tile.func_145832_p());
        final boolean isUp = facing == ForgeDirection.UP;

        // Facing UP mirrors Y and Z inside the block. With sizes 0.5, rotation 0 and ALIGN_START,
        // Y runs 0 to 0.5 on other facings but 0.5 to 1 when facing UP.
        final double halfMinY = isUp ? 1.0D - textureSizeY - offsetY : offsetY;
        final double halfMaxY = isUp ? 1.0D - offsetY              : textureSizeY + offsetY;
        final double halfMinZ = isUp ? 1.0D - textureSizeX - offsetX : offsetX;
        final double halfMaxZ = isUp ? 1.0D - offsetX              : textureSizeX + offsetX;

        // Before rotation the slab lies against X = 0 and is FRAME_DEPTH thick; only its Y and Z
        // ranges depend on the settings.
        final CubeObject bounds = new CubeObject(
                0.0D, Math.min(halfMinY, halfMaxY), Math.min(halfMinZ, halfMaxZ),
                FRAME_DEPTH, Math.max(halfMinY, halfMaxY), Math.max(halfMinZ, halfMaxZ)
        );

        // The slab is turned to the facing and then shifted by the tile's three coordinate fields
        // into world space.
        return CubeObject.rotateCube(bounds, facing).getAxis().func_72325_c(tile.field_145851_c, tile.field_145848_d, tile.field_145849_e);
    }

    /**
     * ALIGN_CENTER gives (1 - size) / 2 for either sign; size -0.5 gives 0.75, so the span covers
     * 0.25 to 0.75. For a negative span, START moves to 1 so the span runs from 1 back down. END
     * with size -0.5 gives 1.5 - 1 = 0.5, so the span covers 0 to 0.5. Any value other than the
     * three constants gives 0.
     */
    private static double getBoundsOffset(double textureSize, byte position, boolean negative) {
        if (position == ALIGN_CENTER) return (1.0D - textureSize) / 2.0D;

        double offset = (position == ALIGN_END) ? 1.0D - textureSize : 0.0D;

        if (negative) {
            if (position == ALIGN_START) offset += 1.0D;
            else if (position == ALIGN_END) offset -= 1.0D;
        }

        return offset;
    }

    // --- Render distance ---------------------------------------------------------

    public double func_145833_n() {
        // The cast comes before the multiply, so the product is computed in double and does not
        // overflow int; 512 gives 262144.
        return (double) renderDistance * renderDistance;
    }

    @SideOnly(Side.CLIENT)
    public AxisAlignedBB getRenderBoundingBox() {
        // Render culling uses the same slab as getBoundingBox.
        return getBoundingBox();
    }

    // --- Сериализация ------------------------------------------------------------

    @Override
    public void func_145841_b(NBTTagCompound compound) {
        // The parent data is written first; the settings go into the same compound next to it.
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
        // The client packet carries the same settings as the save data.
        super.getDescriptionNBT(compound);
        writeSettings(compound);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void onDataPacket(NetworkManager network, S35PacketUpdateTileEntity packet) {
        super.onDataPacket(network, packet);
        readSettings(packet.func_148857_g());
        // Runs after readSettings so the redraw sees the new values.
        updateRender();
    }

    /**
     * posX and posY are stored under the keys "offsetX" and "offsetY"; readSettings must read the
     * same keys.
     */
    private void writeSettings(NBTTagCompound nbt) {
        nbt.func_74778_a("url", url);
        nbt.func_74776_a("sizeX", sizeX);
        nbt.func_74776_a("sizeY", sizeY);
        nbt.func_74768_a("render", renderDistance);
        nbt.func_74774_a("offsetX", posX);
        nbt.func_74774_a("offsetY", posY);
        nbt.func_74774_a("rotation", rotation);
        nbt.func_74757_a("visibleFrame", frameVisible);
        nbt.func_74757_a("lookAtPlayer", lookAtPlayer);
        nbt.func_74757_a("flippedX", flippedX);
        nbt.func_74757_a("flippedY", flippedY);
    }

    /**
     * By NBTTagCompound's defaults, a missing key reads as 0, false or an empty string. So a
     * compound without these keys leaves sizes and render distance at 0 and the frame hidden.
     */
    private void readSettings(NBTTagCompound nbt) {
        url = nbt.func_74779_i("url");
        sizeX = nbt.func_74760_g("sizeX");
        sizeY = nbt.func_74760_g("sizeY");
        renderDistance = nbt.func_74762_e("render");
        posX = nbt.func_74771_c("offsetX");
        posY = nbt.func_74771_c("offsetY");
        rotation = nbt.func_74771_c("rotation");
        frameVisible = nbt.func_74767_n("visibleFrame");
        lookAtPlayer = nbt.func_74767_n("lookAtPlayer");
        flippedX = nbt.func_74767_n("flippedX");
        flippedY = nbt.func_74767_n("flippedY");
    }

    // --- Геттеры / Сеттеры -------------------------------------------------------

    public String getUrl()              { return url; }
    public int    getRenderDistance()   { return renderDistance; }
    public float  getSizeX()            { return sizeX; }
    public float  getSizeY()            { return sizeY; }
    public byte   getRotation()         { return rotation; }
    public byte   getPosX()             { return posX; }
    public byte   getPosY()             { return posY; }
    public boolean isFlippedX()         { return flippedX; }
    public boolean isFlippedY()         { return flippedY; }
    @Override public boolean isFrameVisible()     { return frameVisible; }
    public boolean isLookAtPlayer()     { return lookAtPlayer; }

    /**
     * The setters only assign fields; nothing here sends the change to clients.
     */
    public void setUrl(String url)                { this.url = url; }
    public void setRenderDistance(int renderDistance) { this.renderDistance = renderDistance; }
    public void setSizeX(float sizeX)             { this.sizeX = sizeX; }
    public void setSizeY(float sizeY)             { this.sizeY = sizeY; }
    public void setRotation(byte rotation)        { this.rotation = rotation; }
    public void setPosX(byte posX)                { this.posX = posX; }
    public void setPosY(byte posY)                { this.posY = posY; }
    public void setFlippedX(boolean flippedX)     { this.flippedX = flippedX; }
    public void setFlippedY(boolean flippedY)     { this.flippedY = flippedY; }
    public void setFrameVisible(boolean visible)  { this.frameVisible = visible; }
    public void setLookAtPlayer(boolean lookAtPlayer) { this.lookAtPlayer = lookAtPlayer; }
}
