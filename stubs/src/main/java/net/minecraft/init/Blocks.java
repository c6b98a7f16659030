// Stand-in for Minecraft 1.7.10's vanilla blocks: air, what a world holds where nothing was set.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

public class Blocks {
    public static final Block field_150350_a = new Block(Material.field_151579_a);

    static {
        Block.field_149771_c.func_148756_a(Block.field_149771_c.nextId(), "minecraft:air", field_150350_a);
    }
}
