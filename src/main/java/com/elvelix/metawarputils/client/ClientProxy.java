/*
 * Client-side proxy: after the common init it reserves render IDs and registers the hint overlay
 * and the vending machine renderers. It also registers the picture and GIF frame, buffer chest,
 * light and hologram renderers, and hooks the GIF loader into render ticks. It exposes the client
 * world and player, and adds the Waila tooltip handler only when both Waila and wailaevents are
 * loaded.
 */
package com.elvelix.metawarputils.client;

import com.elvelix.metawarputils.client.gui.HintGui;
import com.elvelix.metawarputils.client.render.blocks.BlockBufferRender;
import com.elvelix.metawarputils.client.render.blocks.GifBlockRenderer;
import com.elvelix.metawarputils.client.render.blocks.PicBlockRenderer;
import com.elvelix.metawarputils.client.render.item.VendingMachineItemRenderer;
import com.elvelix.metawarputils.client.render.tile.TileBufferRender;
import com.elvelix.metawarputils.client.render.tile.TileBufferRenderHelper;
import com.elvelix.metawarputils.client.render.tile.TileRenderHologram;
import com.elvelix.metawarputils.client.render.tile.TileRenderLight;
import com.elvelix.metawarputils.client.render.tile.VendingMachineRender;
import com.elvelix.metawarputils.client.render.tile.pictures.GifFrameRenderer;
import com.elvelix.metawarputils.client.render.tile.pictures.PicTileRenderer;
import com.elvelix.metawarputils.common.CommonProxy;
import com.elvelix.metawarputils.common.tiles.BufferChestTile;
import com.elvelix.metawarputils.common.tiles.TileHologram;
import com.elvelix.metawarputils.common.tiles.TileLight;
import com.elvelix.metawarputils.common.tiles.pictures.TileEntityPicFrame;
import com.elvelix.metawarputils.common.tiles.pictures.TileGifFrame;

import cpw.mods.fml.client.FMLClientHandler;
import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.event.FMLInitializationEvent;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.tileentity.TileEntityRendererChestHelper;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.world.World;
import net.minecraftforge.client.MinecraftForgeClient;
import net.minecraftforge.common.MinecraftForge;

import su.ixneren.lib.utils.RegistryUtils;
import su.ixneren.warputils.common.level.tile.VendingMachineTile;

public class ClientProxy extends CommonProxy
{
	/**
	 * These render IDs are filled in init and stay 0 until then, so anything reading them must run
	 * after init.
	 */
	public static int renderchest;
	public static int renderlight;
    public static int renderhologram;
    public static int renderPic;
    public static int renderGif;

	@Override
	public void init(FMLInitializationEvent event) {
		super.init(event);
		// Each call hands out a new ID, so the five fields get distinct values in this order. The
		// block handlers below are registered under the same IDs.
		renderchest = RenderingRegistry.getNextAvailableRenderId();
		renderlight = RenderingRegistry.getNextAvailableRenderId();
        renderhologram = RenderingRegistry.getNextAvailableRenderId();
        renderPic = RenderingRegistry.getNextAvailableRenderId();
        renderGif = RenderingRegistry.getNextAvailableRenderId();

        HintGui gui = new HintGui(Minecraft.func_71410_x());
        // Registered on both the FML bus and the Forge bus so it receives events posted to either.
        FMLCommonHandler.instance().bus().register(gui);
        MinecraftForge.EVENT_BUS.register(gui);

        VendingMachineRender vendingMachineRender = new VendingMachineRender();
        ClientRegistry.bindTileEntitySpecialRenderer(VendingMachineTile.class, vendingMachineRender);
        // One instance serves both as the tile renderer and as a Forge event listener, so any
        // state it keeps is shared between the two roles.
        MinecraftForge.EVENT_BUS.register(vendingMachineRender);

        MinecraftForgeClient.registerItemRenderer(Item.func_150898_a(vending), new VendingMachineItemRenderer());

        registerRenderInformation();

        RenderingRegistry.registerBlockHandler(renderPic, new PicBlockRenderer());
        ClientRegistry.bindTileEntitySpecialRenderer(TileEntityPicFrame.class, new PicTileRenderer());

        RenderingRegistry.registerBlockHandler(renderGif, new GifBlockRenderer());
        ClientRegistry.bindTileEntitySpecialRenderer(TileGifFrame.class, new GifFrameRenderer());
        // The loader advances on render ticks from the FML bus; without this registration GIF
        // frames would never download or upload.
        FMLCommonHandler.instance().bus().register(GifTextureLoader.getInstance());

        RenderingRegistry.registerBlockHandler(renderchest, new BlockBufferRender());
        ClientRegistry.bindTileEntitySpecialRenderer(BufferChestTile.class, new TileBufferRender());
        ClientRegistry.bindTileEntitySpecialRenderer(TileLight.class, new TileRenderLight());
        ClientRegistry.bindTileEntitySpecialRenderer(TileHologram.class, new TileRenderHologram());

        // WailaEvents uses types from both mods, so it is registered only when both are present.
        if (Loader.isModLoaded("Waila") && Loader.isModLoaded("wailaevents")) {
            RegistryUtils.registerEventHandler(new WailaEvents());
        }
	}

	public void registerRenderInformation()
	{
		// Replaces the static chest render helper with TileBufferRenderHelper. The assignment is
		// global, so every later user of that field goes through it.
		TileEntityRendererChestHelper.field_147719_a = new TileBufferRenderHelper();
	}

	@Override
	public World getClientWorld()
	{
		// Returns the client's current world field, which is null while no world is loaded.
		return FMLClientHandler.instance().getClient().field_71441_e;
	}

	@Override
	public EntityPlayer getPlayer()
	{
		return Minecraft.func_71410_x().field_71439_g;
	}
}
