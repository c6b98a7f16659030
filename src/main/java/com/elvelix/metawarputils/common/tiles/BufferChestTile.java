/*
 * Chest tile whose no-argument constructor always hands the PUBLIC meta chest type to its parent.
 */
package com.elvelix.metawarputils.common.tiles;

public class BufferChestTile extends TileEntityIronChest {
    public BufferChestTile(){
        super(IronMetaChestType.PUBLIC);
    }
}
