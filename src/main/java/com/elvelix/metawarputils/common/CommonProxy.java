/*
 * Sets up the mod's content in two phases: preInit loads VendingConfig through MetaConfigUtils,
 * and init builds each block and item, stores them in the static fields and then calls
 * NetworkHandler.init. Blocks go through registerBlock, which passes them the MetaWarpUtils tab,
 * registers them with GameRegistry under a "metawarputils." prefix and registers their tile entity
 * class under the same key. Both getters return null in this class, so callers must handle a null
 * world or player.
 */
package com.elvelix.metawarputils.common;

import com.elvelix.metawarputils.MetaWarpUtils;
import com.elvelix.metawarputils.common.blocks.BlockHologram;
import com.elvelix.metawarputils.common.blocks.BlockLight;
import com.elvelix.metawarputils.common.blocks.BufferChestBlock;
import com.elvelix.metawarputils.common.blocks.ItemBlockWithMetadataAndName;
import com.elvelix.metawarputils.common.blocks.pictures.BlockGifFrame;
import com.elvelix.metawarputils.common.blocks.pictures.BlockPicFrame;
import com.elvelix.metawarputils.common.items.ItemCoin;
import com.elvelix.metawarputils.common.items.ItemGoggles;
import com.elvelix.metawarputils.common.tiles.BufferChestTile;
import com.elvelix.metawarputils.common.tiles.TileHologram;
import com.elvelix.metawarputils.common.tiles.TileLight;
import com.elvelix.metawarputils.common.tiles.pictures.TileEntityPicFrame;
import com.elvelix.metawarputils.common.tiles.pictures.TileGifFrame;

import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLLoadCompleteEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import su.ixneren.lib.api.config.MetaConfigUtils;
import su.ixneren.warputils.common.level.block.VendingMachineBlock;
import su.ixneren.warputils.common.level.item.VendingMachineItem;
import su.ixneren.warputils.common.level.tile.VendingMachineTile;
import su.ixneren.warputils.common.vending.config.VendingConfig;

public class CommonProxy {

    /**
     * Static handles filled in by init; they stay null until init has run, so code that reads
     * them, such as the creative tab icon, must not run earlier.
     */
    public static Item itemCoin;
    public static Block blockPic, blockGif, vending;
    public static Block bufferChest;
    public static Block blockLight;
    public static Block blockHologram;
    public static Item itemGoggles;

    public void preInit(FMLPreInitializationEvent event) {
        MetaConfigUtils.loadStaticMapConfig(VendingConfig.class);
    }

    public void init(FMLInitializationEvent event) {
        vending = registerBlock(new VendingMachineBlock(), "vending", true, VendingMachineTile.class);
        itemCoin = new ItemCoin().func_77637_a(MetaWarpUtils.tabMetaWarp);
        blockPic = registerBlock(new BlockPicFrame(), "blockPic", true, TileEntityPicFrame.class);
        blockGif = registerBlock(new BlockGifFrame(), "blockGif", true, TileGifFrame.class);
        bufferChest = registerBlock(new BufferChestBlock(), "public_chest", true, BufferChestTile.class);
        blockLight = registerBlock(new BlockLight(), "blockLight", true, TileLight.class);
        blockHologram = registerBlock(new BlockHologram(), "blockHologram", true, TileHologram.class);
        itemGoggles = new ItemGoggles(ItemArmor.ArmorMaterial.IRON).func_77655_b("metawarputils.itemGoggles").func_77637_a(MetaWarpUtils.tabMetaWarp);
        NetworkHandler.init();
    }

    /**
     * Registry names are "metawarputils." plus name, so "public_chest" becomes
     * "metawarputils.public_chest"; the block and its tile entity share that key, so each name
     * must be unique among calls. Picture and gif frames are registered with
     * ItemBlockWithMetadataAndName, the vending block with VendingMachineItem, and all others with
     * the plain overload.
     */
    Block registerBlock(Block block, String name, boolean hasTile, Class<? extends TileEntity> classTile) {
        block.func_149647_a(MetaWarpUtils.tabMetaWarp);
        if(block instanceof BlockPicFrame || block instanceof BlockGifFrame)
            GameRegistry.registerBlock(block, ItemBlockWithMetadataAndName.class, "metawarputils." + name);
        else if(block instanceof VendingMachineBlock)
            GameRegistry.registerBlock(block, VendingMachineItem.class, "metawarputils." + name);
        else GameRegistry.registerBlock(block, "metawarputils." + name);
        // When hasTile is false, classTile is never read, so null is then accepted; every call in
        // init passes true.
        if (hasTile) {
            GameRegistry.registerTileEntity(classTile, "metawarputils." + name);
        }
        return block;
    }

    public void  postInit(FMLLoadCompleteEvent event) {}

    public World getClientWorld() {
        return null;
    }

    public EntityPlayer getPlayer()
    {
        return null;
    }
}
