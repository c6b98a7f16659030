/*
 * Item form of the vending machine with two variants, damage 0 and damage 1, where 1 means
 * commission is off. The damage passes through as the placed metadata, gets its own name suffix
 * and adds a tooltip line.
 */
package su.ixneren.warputils.common.level.item;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import software.bernie.geckolib3.item.GeoItemBlock;

public class VendingMachineItem extends GeoItemBlock {

    public VendingMachineItem(Block block) {
        super(block);
        // Subtypes are on so damage 0 and 1 stay separate items.
        this.func_77627_a(true);
    }

    /**
     * Passes the damage on as block metadata, so meta 1 reaches the block's tile factory.
     */
    public int func_77647_b(int meta) {
        return meta;
    }

    public boolean isUseCommission(ItemStack stack) {
        // A null stack counts as using commission, the same as any damage other than 1.
        return stack == null || stack.func_77960_j() != 1;
    }

    public void func_150895_a(Item item, CreativeTabs tab, List list) {
        // Damage 0 is the commission variant and damage 1 is the one without commission.
        list.add(new ItemStack(item, 1, 0));
        list.add(new ItemStack(item, 1, 1));
    }


    @Override
    public String func_77667_c(ItemStack stack) {
        String name = super.func_77667_c(stack);
        // Only damage 1 gets the suffix, so the two variants have separate names.
        if (stack != null && stack.func_77960_j() == 1) return name + "NoCommission";
        return name;
    }

    @Override
    public void func_77624_a(ItemStack stack, EntityPlayer player, List list, boolean flag) {
        super.func_77624_a(stack, player, list, flag);

        // Adds a blank line and then a line in green (§a) saying that commission is off.
        if (stack.func_77960_j() == 1) {
            list.add("");
            list.add("§aОтключена комиссия");
        }

    }
}
