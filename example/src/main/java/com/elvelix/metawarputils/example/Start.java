/*
 * Loads the mod the way a client would and then prints each registry it filled, one line per
 * entry, tagged by kind. The order of calls matters: main first loads MetaWarpUtils with the
 * config folder taken from the arguments. Only then does it walk blocks, items, tile ids, message
 * channels, the GUI handler, block and tile renderers, and finally the mod's config path. Every
 * print reads state that loadMod leaves behind.
 */
package com.elvelix.metawarputils.example;

import com.elvelix.metawarputils.MetaWarpUtils;

import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.relauncher.Side;

import java.io.File;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.item.Item;
import net.minecraft.tileentity.TileEntity;

/**
 * Does the host's part of starting the mod on a client (through the host stand-in's loader) and prints what the mod
 * registered. The config folder is the first argument (default target/config).
 */
public class Start {
    public static void main(String[] args) throws Exception {
        File config = new File(args.length > 0 ? args[0] : "target/config");
        // The loops below see only what this call registered, so it must run before any of them.
        Loader.instance().loadMod(MetaWarpUtils.class, config, Side.CLIENT);
        for (Block block : Block.field_149771_c)
            System.out.println("block   " + Block.field_149771_c.func_148750_c(block) + " -> " + block.getClass().getName());
        for (Item item : Item.field_150901_e)
            System.out.println("item    " + Item.field_150901_e.func_148750_c(item) + " -> " + item.getClass().getName());
        TileEntity.registeredIds().forEach((id, type) -> System.out.println("tile    " + id + " -> " + type.getName()));
        // Each channel lists its registered message types, printed with the channel's name.
        for (SimpleNetworkWrapper channel : NetworkRegistry.INSTANCE.channels.values())
            channel.handlers.forEach((message, handler) -> System.out.println("message " + channel.name + ": " + message));
        System.out.println("gui     " + NetworkRegistry.INSTANCE.getGuiHandler(MetaWarpUtils.instance).getClass().getName());
        TileEntityRendererDispatcher.field_147556_a.field_147559_m.forEach((tile, renderer) -> System.out.println("render  " + tile.getName() + " -> " + renderer.getClass().getName()));
        RenderingRegistry.blockHandlers.forEach((id, handler) -> System.out.println("render  id " + id + " -> " + handler.getClass().getName()));
        // Prints the mod's own folder under the given config directory; nothing here checks that
        // it exists.
        System.out.println("config  " + new File(config, "metawarputils").getAbsolutePath());
    }
}
