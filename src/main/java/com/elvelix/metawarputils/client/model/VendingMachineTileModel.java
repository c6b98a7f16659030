/*
 * Maps the vending machine tile to its model, its animation and one of four textures. Geometry and
 * animation are fixed, and only the texture depends on the tile's state, which is read each time
 * it is asked for. The constants are public so the item model and item renderer reuse the same
 * paths.
 */
package com.elvelix.metawarputils.client.model;

import net.minecraft.util.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

import su.ixneren.warputils.common.level.tile.VendingMachineTile;

public class VendingMachineTileModel extends AnimatedGeoModel<VendingMachineTile> {

    public static final ResourceLocation MODEL = new ResourceLocation("metawarputils", "models/vending_machine.geo.json");
    public static final ResourceLocation ANIMATION = new ResourceLocation("metawarputils", "animations/empty.animation.json");

    public static final ResourceLocation TEXTURE = new ResourceLocation("metawarputils", "textures/blocks/vending_machine.png");
    public static final ResourceLocation TEXTURE_BUYING = new ResourceLocation("metawarputils", "textures/blocks/vending_machine_buying.png");

    public static final ResourceLocation TEXTURE_NO_COMMISSION = new ResourceLocation("metawarputils", "textures/blocks/vending_machine_no_commission.png");
    public static final ResourceLocation TEXTURE_BUYING_NO_COMMISSION = new ResourceLocation("metawarputils", "textures/blocks/vending_machine_buying_no_commission.png");

    public VendingMachineTileModel() {}

    @Override
    public ResourceLocation getModelLocation(VendingMachineTile object) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureLocation(VendingMachineTile object) {
        // The buying textures apply only when the tile is both for coins and in purchase mode;
        // otherwise the regular pair is used. Within each pair, the commission flag picks the
        // plain or the no-commission variant. For example, for coins and purchasing without
        // commission gives TEXTURE_BUYING_NO_COMMISSION, while purchasing not for coins with
        // commission gives TEXTURE.
        return object.isForCoins() && object.isPurchase() ?
                (object.isUseCommission() ? TEXTURE_BUYING : TEXTURE_BUYING_NO_COMMISSION) :
                (object.isUseCommission() ? TEXTURE : TEXTURE_NO_COMMISSION);
    }

    @Override
    public ResourceLocation getAnimationFileLocation(VendingMachineTile animatable) {
        return ANIMATION;
    }
}
