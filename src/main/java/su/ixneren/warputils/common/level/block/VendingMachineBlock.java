/*
 * Defines a vending machine block that is narrower than a full cube and is not drawn as a normal
 * solid block. Its tile is a VendingMachineTile whose commission flag comes from the block
 * metadata, where 1 turns commission off. On the server, a right click is passed to the tile's
 * onClick, and placing the block by a player makes that player the owner. The dropped item keeps
 * the metadata, so the commission choice survives breaking and placing again.
 */
package su.ixneren.warputils.common.level.block;

import com.elvelix.metawarputils.MetaWarpUtils;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.block.Block;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import ru.justagod.cutter.invoke.Invoke;

import su.ixneren.warputils.common.level.tile.VendingMachineTile;

public class VendingMachineBlock extends BlockContainer {

    public VendingMachineBlock() {
        super(Material.field_151592_s);
        this.func_149647_a(MetaWarpUtils.tabMetaWarp);
        this.func_149663_c("vendingMachine");
        this.func_149752_b(5F);
        this.func_149711_c(2.0F);
        this.setHarvestLevel("pickaxe", 0);
        this.func_149672_a(Block.field_149778_k);
        this.func_149658_d("metawarputils:vending_machine_particles");
        // Хитбокс чуть уже блока по X/Z и начинается на 1/8 выше его низа
        this.func_149676_a(0.0625f, 0.125f, 0.0625f, 0.9375f, 1.0f, 0.9375f);
        this.func_149649_H();
    }

    @Override
    public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer entity, int eventReceived, float eventData1, float eventData2, float eventData3) {
        // The lookup and onClick run only where field_72995_K is false.
        if (!world.field_72995_K)
            Invoke.server(() -> {
                // The tile is fetched inside the lambda; any other tile type at that spot is
                // ignored.
                TileEntity tile = world.func_147438_o(x, y, z);
                if (tile instanceof VendingMachineTile) ((VendingMachineTile) tile).onClick(entity);
            });

        // Returns true on both sides whether or not the tile reacted.
        return true;
    }

    @Override
    public void func_149689_a(World world, int x, int y, int z, EntityLivingBase placer, ItemStack stack) {
        TileEntity tile = world.func_147438_o(x, y, z);
        // The player who places the machine owns it.
        if (tile instanceof VendingMachineTile && placer instanceof EntityPlayer) ((VendingMachineTile) tile).setOwner((EntityPlayer) placer);
    }

    /**
     * Returns the metadata unchanged, so meta 1 stays 1 and keeps the commission setting.
     */
    public int func_149692_a(int meta) {
        return meta;
    }

    public TileEntity func_149915_a(World world, int metadata) {
        VendingMachineTile tile = new VendingMachineTile();
        // Only metadata 1 turns commission off; every other value keeps it on, matching
        // VendingMachineItem.isUseCommission.
        tile.setUseCommission(metadata != 1);
        return tile;
    }

    public int func_149656_h() {
        return 2;
    }

    @SideOnly(Side.CLIENT)
    public int func_149645_b() {
        return -1;
    }

    public boolean func_149721_r() {
        return false;
    }


    public boolean func_149662_c() {
        return false;
    }

    @SideOnly(Side.CLIENT)
    public int func_149701_w() {
        return 1;
    }
}
