// Stand-in for Minecraft 1.7.10's block renderer: draws nothing.
package net.minecraft.client.renderer;

import net.minecraft.block.Block;

public class RenderBlocks {
    public void func_147782_a(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {}

    public boolean func_147784_q(Block block, int x, int y, int z) { return true; }
}
