// Stand-in for Minecraft 1.7.10's tile renderer dispatcher: the renderer bound to each tile class.
package net.minecraft.client.renderer.tileentity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.tileentity.TileEntity;

public class TileEntityRendererDispatcher {
    public static final TileEntityRendererDispatcher field_147556_a = new TileEntityRendererDispatcher();

    public final Map<Class, TileEntitySpecialRenderer> field_147559_m = new HashMap<Class, TileEntitySpecialRenderer>();

    /**
     * Matches the exact class only, while Minecraft's also tries superclasses and caches the
     * result.
     */
    public TileEntitySpecialRenderer func_147547_b(TileEntity tile) { return tile == null ? null : field_147559_m.get(tile.getClass()); }

    public void func_147549_a(TileEntity tile, double x, double y, double z, float partialTick) {
        TileEntitySpecialRenderer renderer = func_147547_b(tile);
        if (renderer != null) renderer.func_147500_a(tile, x, y, z, partialTick);
    }
}
