/*
 * Iron Chests tile fixed to the PUBLIC type, looked up by name at construction; valueOf throws
 * IllegalArgumentException if that constant is absent.
 */
package com.elvelix.metawarputils.common.tiles;

import cpw.mods.ironchest.IronChestType;

public class TileEntityPublicChest extends cpw.mods.ironchest.TileEntityIronChest {
    public TileEntityPublicChest() {
        super(IronChestType.valueOf("PUBLIC"));
    }
}
