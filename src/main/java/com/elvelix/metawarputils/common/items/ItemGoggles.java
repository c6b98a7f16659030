/*
 * Helmet armor whose presence in a player's head slot is what hasGoggles checks, letting other
 * code show or enable hidden blocks such as the hologram only for that player. It registers itself
 * on construction, uses one icon and one armor texture, shows rare rarity and a three-line grey
 * tooltip, and accepts one extra repair material besides its armor material's.
 */
package com.elvelix.metawarputils.common.items;

import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.IIcon;

public class ItemGoggles extends ItemArmor {

    public IIcon icon;

    public ItemGoggles(ArmorMaterial material) {
        // Render index 4 and armor type 0, the helmet, which is the slot hasGoggles reads as armor
        // index 3.
        super(material, 4, 0);
        GameRegistry.registerItem(this, "itemGoggles");
    }

    @SideOnly(Side.CLIENT)
    public void func_94581_a(IIconRegister reg){
        this.icon = reg.func_94245_a("metawarputils:goggles");
    }

    @SideOnly(Side.CLIENT)
    public IIcon func_77617_a(int damage)
    {
        return this.icon;
    }

    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, int slot, String type) {
        return "metawarputils:textures/models/goggles.png";
    }

    @Override
    public EnumRarity func_77613_e(ItemStack itemstack)
    {
        return EnumRarity.rare;
    }

    @Override
    public boolean func_82789_a(ItemStack toRepair, ItemStack repairWith)
    {
        // A stack equal to this one item repairs the goggles; anything else falls back to the
        // armor material's own rule.
        if (repairWith.func_77969_a(new ItemStack(Items.field_151043_k)))
        {
            return true;
        }
        else
        {
            return super.func_82789_a(toRepair, repairWith);
        }
    }

    @Override
    public void func_77624_a(ItemStack stack, EntityPlayer player, List list, boolean shift) {
        super.func_77624_a(stack, player, list, shift);
        // Russian tooltip saying the goggles are used with holograms, invisible light sources and
        // hidden online paintings.
        list.add(EnumChatFormatting.GRAY + "Используются для взаимодействия с голограммами,");
        list.add(EnumChatFormatting.GRAY + "невидимыми источниками света, а также");
        list.add(EnumChatFormatting.GRAY + "со скрытыми онлайн картинами");
    }

    // True if the player wears goggles in the helmet slot
    public static boolean hasGoggles(EntityPlayer player)
    {
        // Armor inventory index 3 is the head slot; any ItemGoggles subclass counts, not only the
        // registered item.
        return player.field_71071_by.field_70460_b[3] != null && player.field_71071_by.field_70460_b[3].func_77973_b() instanceof ItemGoggles;
    }
}
