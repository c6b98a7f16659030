/*
 * Draws a TileLight's icon, using TileRenderHologram's renderIcon, only while the local player
 * wears goggles.
 */
package com.elvelix.metawarputils.client.render.tile;

import com.elvelix.metawarputils.common.items.ItemGoggles;
import com.elvelix.metawarputils.common.tiles.TileLight;

import net.minecraft.client.Minecraft;
import net.minecraft.tileentity.TileEntity;

/**
 * Shows a hidden light's icon to a player wearing goggles, as the hologram's is shown.
 */
public class TileRenderLight extends TileRenderHologram {
    @Override
    public void func_147500_a(TileEntity tile, double x, double y, double z, float ticks) {
        // The player is null before a world is joined, so it is checked first and hasGoggles never
        // receives null.
        if (tile instanceof TileLight && Minecraft.func_71410_x().field_71439_g != null && ItemGoggles.hasGoggles(Minecraft.func_71410_x().field_71439_g))
            renderIcon(tile, x, y, z);
    }
}
