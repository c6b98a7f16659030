/*
 * Ties the frame tiles to the world: placement stores the clicked side as metadata, every bounds
 * query is answered from the tile's own box, and hidden frames are skipped by the client ray trace
 * and by clicks for players without goggles. Using a frame opens a settings screen through
 * GuiOpener, which asks this block for both halves: getContainer for the server side and getGui
 * for the client. The container class is picked by the tile class, gif or picture.
 */
package com.elvelix.metawarputils.common.blocks.pictures;

import com.creativemd.creativecore.common.container.GuiOpener;
import com.creativemd.creativecore.common.container.SubContainer;
import com.elvelix.metawarputils.client.ClientProxy;
import com.elvelix.metawarputils.client.gui.pictures.GuiFrameSettings;
import com.elvelix.metawarputils.client.gui.pictures.SubContainerGif;
import com.elvelix.metawarputils.client.gui.pictures.SubContainerPic;
import com.elvelix.metawarputils.common.items.ItemGoggles;
import com.elvelix.metawarputils.common.tiles.pictures.IFrameTile;
import com.elvelix.metawarputils.common.tiles.pictures.TileEntityPicFrame;
import com.elvelix.metawarputils.common.tiles.pictures.TileGifFrame;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.IIcon;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/**
 * Frame showing a picture from a URL. The facing is the clicked side, kept in the metadata; the
 * bounds follow the tile. A hidden frame (visibleFrame off) is found and opened only with goggles.
 * BlockGifFrame shares all of this with its own tile.
 */
public class BlockPicFrame extends BlockContainer implements GuiOpener.IGuiCreator {
    /**
     * Filled when icons are registered; BlockGifFrame puts its own icon here, and every side and
     * metadata return it.
     */
    public IIcon iIcon;

    public BlockPicFrame() {
        super(Material.field_151575_d);
        func_149663_c("blockPic");
        func_149711_c(0.5F);
    }

    @Override
    public void func_149651_a(IIconRegister ir) {
        iIcon = ir.func_94245_a("metawarputils:picframe");
    }

    @Override
    public IIcon func_149691_a(int side, int meta) {
        return iIcon;
    }

    @Override
    public boolean func_149662_c() {
        return false;
    }

    @Override
    public int func_149645_b() {
        return ClientProxy.renderPic;
    }

    @Override
    public TileEntity func_149915_a(World world, int meta) {
        return new TileEntityPicFrame();
    }

    @Override
    public int func_149660_a(World world, int x, int y, int z, int side, float hx, float hy, float hz, int meta) {
        // The clicked side number becomes the metadata unchanged, so it ranges from 0 to 5.
        return side;
    }

    /** The tile's box in world coordinates; a whole block while the tile is missing. */
    private static AxisAlignedBB frameBox(IBlockAccess world, int x, int y, int z) {
        TileEntity te = world.func_147438_o(x, y, z);
        if (te instanceof TileGifFrame) return ((TileGifFrame) te).getBoundingBox();
        if (te instanceof TileEntityPicFrame) return ((TileEntityPicFrame) te).getBoundingBox();
        // Any other tile type also gets the full block cell.
        return AxisAlignedBB.func_72330_a(x, y, z, x + 1, y + 1, z + 1);
    }

    @Override
    public void func_149719_a(IBlockAccess world, int x, int y, int z) {
        AxisAlignedBB box = frameBox(world, x, y, z);
        // The world box is shifted back by the block position, since this bounds call takes values
        // relative to the block: a box from x+0.2 to x+0.8 becomes 0.2 to 0.8.
        func_149676_a((float) (box.field_72340_a - x), (float) (box.field_72338_b - y), (float) (box.field_72339_c - z),
                (float) (box.field_72336_d - x), (float) (box.field_72337_e - y), (float) (box.field_72334_f - z));
    }

    @Override
    public AxisAlignedBB func_149668_a(World world, int x, int y, int z) {
        return frameBox(world, x, y, z);
    }

    @Override
    public AxisAlignedBB func_149633_g(World world, int x, int y, int z) {
        return frameBox(world, x, y, z);
    }

    private static boolean hiddenFrom(IBlockAccess world, int x, int y, int z, EntityPlayer player) {
        TileEntity te = world.func_147438_o(x, y, z);
        // True only for an IFrameTile whose frame is turned off, seen by a player without goggles;
        // any other tile counts as shown.
        return te instanceof IFrameTile && !((IFrameTile) te).isFrameVisible() && !ItemGoggles.hasGoggles(player);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public MovingObjectPosition func_149731_a(World world, int x, int y, int z, Vec3 start, Vec3 end) {
        // The client's own player decides, so without goggles a hidden frame cannot be targeted or
        // outlined; returning null lets the trace pass through it.
        if (hiddenFrom(world, x, y, z, Minecraft.func_71410_x().field_71439_g)) return null;
        return super.func_149731_a(world, x, y, z, start, end);
    }

    @Override
    public boolean func_149727_a(World w, int x, int y, int z, EntityPlayer p, int s, float hx, float hy, float hz) {
        // A tile that is not an IFrameTile, or a frame hidden from this player, reports the click
        // as not handled.
        if (!(w.func_147438_o(x, y, z) instanceof IFrameTile) || hiddenFrom(w, x, y, z, p)) return false;
        // Only the server starts the screen; the client just reports the click as handled.
        if (!w.field_72995_K) GuiOpener.open(p, w, x, y, z);
        return true;
    }

    @Override
    public SubContainer getContainer(EntityPlayer player, World world, int x, int y, int z) {
        TileEntity te = world.func_147438_o(x, y, z);
        if (te instanceof TileGifFrame) return new SubContainerGif((TileGifFrame) te, player);
        // Any tile that is not a TileGifFrame goes to SubContainerPic.
        return new SubContainerPic((TileEntityPicFrame) te, player);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public GuiScreen getGui(EntityPlayer player, World world, int x, int y, int z) {
        return new GuiFrameSettings(world.func_147438_o(x, y, z));
    }
}
