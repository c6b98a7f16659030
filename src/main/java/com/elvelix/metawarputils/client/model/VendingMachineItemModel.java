/*
 * Gives the item form of the vending machine the same geometry, animation and default texture
 * paths held in VendingMachineTileModel. Every getter ignores its argument, so this model never
 * varies per stack. VendingMachineItemRenderer picks the texture per stack itself.
 */
package com.elvelix.metawarputils.client.model;

import net.minecraft.util.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

import su.ixneren.warputils.common.level.item.VendingMachineItem;

public class VendingMachineItemModel extends AnimatedGeoModel<VendingMachineItem> {
    @Override
    public ResourceLocation getModelLocation(VendingMachineItem object) {
        return VendingMachineTileModel.MODEL;
    }

    @Override
    public ResourceLocation getTextureLocation(VendingMachineItem object) {
        return VendingMachineTileModel.TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationFileLocation(VendingMachineItem animatable) {
        return VendingMachineTileModel.ANIMATION;
    }
}
