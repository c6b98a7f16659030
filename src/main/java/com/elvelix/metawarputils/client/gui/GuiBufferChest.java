/*
 * Opens the buffer chest screen by pairing a server buffer-chest container for the player's
 * inventory and tile with the shared chest texture.
 */
package com.elvelix.metawarputils.client.gui;

import com.elvelix.metawarputils.common.tiles.BufferChestTile;

import net.minecraft.entity.player.InventoryPlayer;

public class GuiBufferChest extends ClientContainerBufferChest {
    public GuiBufferChest(InventoryPlayer inventoryPlayer, BufferChestTile inventory) {
        super(new ServerContainerBufferChest(inventoryPlayer, inventory), "chest", inventory);
    }
}
