/*
 * Extends the chest item render helper so that buffer chest blocks drawn as items go through their
 * tile entity renderer. One BufferChestTile per IronMetaChestType is created up front, keyed by
 * ordinal. When a buffer chest is drawn, its metadata selects the matching tile, which is rendered
 * at the origin. All other blocks fall through to the default helper.
 */
package com.elvelix.metawarputils.client.render.tile;

import com.google.common.collect.Maps;
import com.elvelix.metawarputils.common.CommonProxy;
import com.elvelix.metawarputils.common.tiles.BufferChestTile;
import com.elvelix.metawarputils.common.tiles.IronMetaChestType;

import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.tileentity.TileEntityRendererChestHelper;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;

public class TileBufferRenderHelper extends TileEntityRendererChestHelper {
    private final Map<Integer, BufferChestTile> itemRenders = Maps.newHashMap();

    public TileBufferRenderHelper() {
        for (IronMetaChestType type: IronMetaChestType.values()) {
            // The tiles are created with a null world. A metadata value with no matching ordinal
            // gets null from this map.
            itemRenders.put(type.ordinal(), (BufferChestTile) CommonProxy.bufferChest.createTileEntity(null, type.ordinal()));
        }
    }

    @Override
    public void func_147715_a(Block block, int metadata, float partialTicks) {
       if (block == CommonProxy.bufferChest) {
          TileEntityRendererDispatcher.field_147556_a.func_147549_a(itemRenders.get(metadata), 0, 0, 0, 0);
       } else {
          super.func_147715_a(block, metadata, partialTicks);
       }
    }
}
