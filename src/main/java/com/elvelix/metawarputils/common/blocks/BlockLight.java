/*
 * A light block that gets its light level from a TileLight tile. On the client, its outline, ray
 * hits and break particles depend on whether the player has ItemGoggles. On the server, a goggle
 * wearer's use sends a GUI packet. Drawing is handed to the ClientProxy.renderlight render type.
 */
package com.elvelix.metawarputils.common.blocks;

import com.elvelix.metawarputils.client.ClientProxy;
import com.elvelix.metawarputils.common.CommonProxy;
import com.elvelix.metawarputils.common.NetworkHandler;
import com.elvelix.metawarputils.common.PacketOpenGui;
import com.elvelix.metawarputils.common.items.ItemGoggles;
import com.elvelix.metawarputils.common.tiles.TileLight;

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
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockLight extends BlockContainer
{
	/**
	 * Set by func_149651_a from the metawarputils:light texture, then returned for every side and
	 * meta value.
	 */
	IIcon icon;

	public BlockLight()
	{
		super(Material.field_151581_o);
		func_149663_c("blocklight");
		func_149711_c(0.5F);
		func_149715_a(1.0f);
	}

	@Override
	public AxisAlignedBB func_149633_g(World world, int x, int y, int z)
	{
		// Returns the inherited box only when entry 3 of the client player's field_70460_b array
		// holds CommonProxy.itemGoggles. Otherwise it returns a zero-size box at the origin.
		if (Minecraft.func_71410_x().field_71439_g.field_71071_by.field_70460_b[3] != null && Minecraft.func_71410_x().field_71439_g.field_71071_by.field_70460_b[3].func_77973_b() == CommonProxy.itemGoggles) return super.func_149633_g(world, x, y, z);
		else return AxisAlignedBB.func_72330_a(0, 0, 0, 0, 0, 0);
	}

	@Override
	public void func_149651_a(IIconRegister ir)
	{
		icon = ir.func_94245_a("metawarputils:light");
	}

	@Override
	public IIcon func_149691_a(int side, int meta)
	{
		return icon;
	}

	@Override
	public boolean func_149662_c()
	{
        return false;
    }

	@Override
	public int func_149645_b()
	{
		return ClientProxy.renderlight;
	}

	@Override
	public TileEntity func_149915_a(World world, int meta) 
	{
		return new TileLight();
	}

	@Override
	public AxisAlignedBB func_149668_a(World world, int x, int y, int z) 
	{
		// Returns null for every position, whether or not goggles are worn.
		return null;
	}

	@Override
	public int getLightValue(IBlockAccess world, int x, int y, int z) 
	{
		TileEntity te = world.func_147438_o(x, y, z);
		// If the tile here is missing or is not a TileLight, light level 15 is used.
		if (te instanceof TileLight) return ((TileLight) te).getValue();
		else return 15;
	}

	@Override
	public boolean func_149727_a(World w, int x, int y, int z, EntityPlayer p, int s, float hx, float hy, float hz)
	{
		TileEntity te = w.func_147438_o(x, y, z);
		// The packet, with id 0 and the block position, is sent only when field_72995_K is false
		// and the player has goggles. The cast to EntityPlayerMP relies on that guard. The
		// inherited result is returned in every case.
		if (te instanceof TileLight && (!w.field_72995_K && ItemGoggles.hasGoggles(p))) NetworkHandler.INSTANCE.sendTo(new PacketOpenGui(0, x, y, z), (EntityPlayerMP) p);
		return super.func_149727_a(w, x, y, z, p, s, hx, hy, hz);
	}
	
	@Override
	@SideOnly(Side.CLIENT)
	public MovingObjectPosition func_149731_a(World world, int x, int y, int z, Vec3 start, Vec3 end)
	{
		// Without goggles the ray trace gives null, so the block cannot be targeted.
		if (!ItemGoggles.hasGoggles(Minecraft.func_71410_x().field_71439_g)) return null;
		return super.func_149731_a(world, x, y, z, start, end);
	}

	@Override
	public boolean func_149637_q()
	{
		return false;
	}
	
	@Override
	@SideOnly(Side.CLIENT)
	public boolean addDestroyEffects(World world, int x, int y, int z, int meta, EffectRenderer effectRenderer)
	{
		// Returns true to suppress the default break particles, so only players with goggles see
		// them.
		return !ItemGoggles.hasGoggles(Minecraft.func_71410_x().field_71439_g);
	}
}
