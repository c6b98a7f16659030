/*
 * An item form for metadata blocks. It appends the stack's func_77960_j value to the inherited
 * name key. For BlockPicFrame or BlockGifFrame blocks it takes the icon from their iIcon field.
 */
package com.elvelix.metawarputils.common.blocks;

import com.elvelix.metawarputils.common.blocks.pictures.BlockGifFrame;
import com.elvelix.metawarputils.common.blocks.pictures.BlockPicFrame;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemBlockWithMetadata;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;

public class ItemBlockWithMetadataAndName extends ItemBlockWithMetadata
{
	public ItemBlockWithMetadataAndName(Block block)
	{
		super(block, block);
	}
	
	@Override
	public String func_77657_g(ItemStack stack)
	{
		return super.func_77657_g(stack);
	}

	@Override
	public String func_77667_c(ItemStack stack)
	{
		// Example: if the inherited key is "tile.x" and func_77960_j is 3, the result is
		// "tile.x3", so each value gets its own name.
		return super.func_77667_c(stack) + stack.func_77960_j();
	}
	
	@Override
	public IIcon getIcon(ItemStack stack,int renderPass, EntityPlayer player, ItemStack usingItem, int useRemaining)
	{
		// BlockPicFrame is checked before BlockGifFrame. Any other block falls through to the
		// inherited icon lookup.
		if (stack.func_77973_b() instanceof ItemBlock && Block.func_149634_a(stack.func_77973_b()) instanceof BlockPicFrame)
		{
			return ((BlockPicFrame) Block.func_149634_a(stack.func_77973_b())).iIcon;
		}
		else if (stack.func_77973_b() instanceof ItemBlock && Block.func_149634_a(stack.func_77973_b()) instanceof BlockGifFrame)
		{
			return ((BlockGifFrame) Block.func_149634_a(stack.func_77973_b())).iIcon;
		}
		else return super.getIcon(stack, renderPass, player, usingItem, useRemaining);
	}
}
