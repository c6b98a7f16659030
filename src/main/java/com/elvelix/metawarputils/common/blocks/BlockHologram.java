/*
 * A block that players can target and use only while wearing the goggles: it never blocks
 * movement, and its outline, ray hits and break particles all depend on a goggles check.
 * Right-clicking it on the server with goggles on sends that player a packet to open GUI 1 at the
 * block's coordinates. Each block holds a TileHologram and is drawn by a custom render type.
 */
package com.elvelix.metawarputils.common.blocks;

import com.elvelix.metawarputils.client.ClientProxy;
import com.elvelix.metawarputils.common.CommonProxy;
import com.elvelix.metawarputils.common.NetworkHandler;
import com.elvelix.metawarputils.common.PacketOpenGui;
import com.elvelix.metawarputils.common.items.ItemGoggles;
import com.elvelix.metawarputils.common.tiles.TileHologram;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.EffectRenderer;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.IIcon;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

public class BlockHologram extends BlockContainer {
    /**
     * Single texture registered for the block and returned for every side and metadata.
     */
    IIcon icon;

    public BlockHologram() {
        super(Material.field_151573_f);
        func_149663_c("blockhologram");
        func_149711_c(0.5F);
        this.field_149783_u = true;
    }

    // The selection box is only shown to a player wearing the goggles
    @Override
    public AxisAlignedBB func_149633_g(World world, int x, int y, int z) {
        // Checks the local client player's helmet slot (armor index 3) for exactly the registered
        // goggles item, not for any ItemGoggles as hasGoggles does.
        if (Minecraft.func_71410_x().field_71439_g.field_71071_by.field_70460_b[3] != null
                && Minecraft.func_71410_x().field_71439_g.field_71071_by.field_70460_b[3].func_77973_b()
                == CommonProxy.itemGoggles) {
            return super.func_149633_g(world, x, y, z);
        }
        // A zero-size box at the origin, so nothing is outlined for a player without goggles.
        return AxisAlignedBB.func_72330_a(0, 0, 0, 0, 0, 0);
    }

    public void func_149651_a(IIconRegister reg)
    {
        this.icon = reg.func_94245_a("metawarputils:hologram");
    }

    @Override
    public IIcon func_149691_a(int side, int meta)
    {
        return this.icon;
    }

    @Override
    public boolean func_149662_c() {
        // Not opaque, so the faces of neighbouring blocks are still drawn around it.
        return false;
    }

    @Override
    public int func_149645_b() {
        return ClientProxy.renderhologram;
    }

    @Override
    public TileEntity func_149915_a(World world, int meta) {
        return new TileHologram();
    }

    @Override
    public AxisAlignedBB func_149668_a(World world, int x, int y, int z) {
        // No collision box, so entities pass through the block.
        return null;
    }

    @Override
    public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hx, float hy, float hz) {
        TileEntity tileEntity = world.func_147438_o(x, y, z);
        // Runs only on the server (isRemote false), which is also what makes the cast to
        // EntityPlayerMP valid, and only for a TileHologram and a player wearing goggles.
        if (tileEntity instanceof TileHologram && !world.field_72995_K
                && ItemGoggles.hasGoggles(player)) {
            NetworkHandler.INSTANCE.sendTo(new PacketOpenGui(1, x, y, z), (EntityPlayerMP) player);
            // Both branches return the parent result; sending the packet is the only difference.
            return super.func_149727_a(world, x, y, z, player, side, hx, hy, hz);
        }
        return super.func_149727_a(world, x, y, z, player, side, hx, hy, hz);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public MovingObjectPosition func_149731_a(World world, int x, int y, int z, Vec3 start, Vec3 end) {
        // Without goggles the ray trace reports no hit, so the client's cursor passes through the
        // block.
        if (!ItemGoggles.hasGoggles(Minecraft.func_71410_x().field_71439_g)) {
            return null;
        }
        return super.func_149731_a(world, x, y, z, start, end);
    }

    @Override
    public boolean func_149637_q() {
        return false;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public boolean addDestroyEffects(World world, int x, int y, int z, int meta, EffectRenderer effectRenderer) {
        // Returning true suppresses the default break particles, so they appear only for a player
        // who has goggles on.
        return !ItemGoggles.hasGoggles(Minecraft.func_71410_x().field_71439_g);
    }
}
