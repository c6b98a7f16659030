// Stand-in for Minecraft 1.7.10's ItemBlock: the item of a block, placing it where it is used.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class ItemBlock extends Item {
    protected final Block field_150939_a;

    public ItemBlock(Block block) { this.field_150939_a = block; }

    public Block func_150939_a() { return field_150939_a; }

    @Override
    public String func_77658_a() { return field_150939_a.func_149739_a(); }

    @Override
    public CreativeTabs func_77640_w() { return field_150939_a.func_149708_J(); }

    @Override
    public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hx, float hy, float hz) {
        if (stack.field_77994_a == 0) return false;
        // Always offsets from the clicked side, while Minecraft's places into snow layers and
        // other replaceable blocks where they stand.
        int[][] offsets = {{0, -1, 0}, {0, 1, 0}, {0, 0, -1}, {0, 0, 1}, {-1, 0, 0}, {1, 0, 0}};
        x += offsets[side][0];
        y += offsets[side][1];
        z += offsets[side][2];
        int meta = field_150939_a.func_149660_a(world, x, y, z, side, hx, hy, hz, func_77647_b(stack.func_77960_j()));
        // Skips Minecraft's checks on edit permission, height and whether the block fits there,
        // and plays no sound.
        if (!world.func_147465_d(x, y, z, field_150939_a, meta, 3)) return false;
        field_150939_a.func_149689_a(world, x, y, z, player, stack);
        world.func_147471_g(x, y, z);
        --stack.field_77994_a;
        return true;
    }
}
