/*
 * Draws the vending machine item through GeckoLib, using the item model for geometry and choosing
 * between the commission and no-commission textures from the stack being rendered.
 */
package com.elvelix.metawarputils.client.render.item;

import com.elvelix.metawarputils.client.model.VendingMachineItemModel;
import com.elvelix.metawarputils.client.model.VendingMachineTileModel;

import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

import su.ixneren.warputils.common.level.item.VendingMachineItem;

public class VendingMachineItemRenderer extends GeoItemRenderer<VendingMachineItem> {

    public VendingMachineItemRenderer() {
        super(new VendingMachineItemModel());
    }

    @SuppressWarnings("deprecation")
    @Override
    public void renderInventory() {
        // Enables standard alpha blending before delegating, so translucent texture pixels blend
        // with the slot behind them.
        GL11.glEnable(GL11.GL_BLEND);
        OpenGlHelper.func_148821_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        super.renderInventory();
    }

    @Override
    public ResourceLocation getTextureLocation(VendingMachineItem instance) {
        // The buying textures are never chosen for the item; only the commission flag of
        // currentItemStack matters.
        return instance.isUseCommission(currentItemStack) ? VendingMachineTileModel.TEXTURE : VendingMachineTileModel.TEXTURE_NO_COMMISSION;
    }
}
