// Stand-in for Minecraft 1.7.10's tile renderer base.
package net.minecraft.client.renderer.tileentity;

import net.minecraft.client.Minecraft;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;

public abstract class TileEntitySpecialRenderer {
    protected TileEntityRendererDispatcher field_147501_a;

    public abstract void func_147500_a(TileEntity tile, double x, double y, double z, float partialTick);

    /**
     * This stub binds through Minecraft's texture manager; Minecraft binds through the
     * dispatcher's texture manager instead.
     */
    protected void func_147499_a(ResourceLocation texture) { Minecraft.func_71410_x().field_71446_o.func_110577_a(texture); }

    public void func_147497_a(TileEntityRendererDispatcher dispatcher) { field_147501_a = dispatcher; }
}
