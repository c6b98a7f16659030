/*
 * Supplies GeckoLib with fixed geometry and texture locations in the metawarputils namespace for
 * the vending machine block.
 */
package com.elvelix.metawarputils.client.model;

import net.minecraft.util.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class VendingMachineModel extends AnimatedGeoModel {

    /**
     * The argument is never read, so every instance shares one model and one texture.
     */
    @Override
    public ResourceLocation getModelLocation(Object object) {
        return new ResourceLocation("metawarputils","models/vending_machine.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(Object object) {
        return new ResourceLocation("metawarputils","textures/blocks/vending_machine.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(Object animatable) {
        return null;
    }
}
