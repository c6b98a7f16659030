/*
 * Draws a vending machine tile in two passes: first a display item hovering over the block, then
 * the GeckoLib block model through the superclass. The display is a throwaway EntityItem drawn by
 * a private RenderItem inside its own GL matrix push and pop, so the translation stays out of the
 * model pass.
 */
package com.elvelix.metawarputils.client.render;

import com.elvelix.metawarputils.client.model.VendingMachineModel;
import com.elvelix.metawarputils.common.CommonProxy;
import com.elvelix.metawarputils.common.tiles.TileEntityVendingMachine;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

public class VendingMachineRender extends GeoBlockRenderer<TileEntityVendingMachine> {

    @Override
    public void renderTileEntityAt(TileEntity tile, double posX, double posY, double posZ, float f) {
        // Other tile types are skipped entirely, so neither the item nor the model is drawn for
        // them.
        if(!(tile instanceof TileEntityVendingMachine)) return;
        renderItem((TileEntityVendingMachine)tile,posX,posY,posZ,f);
        super.renderTileEntityAt(tile, posX, posY, posZ, f);
    }

    private final RenderItem renderer;

    public VendingMachineRender() {
        super(new VendingMachineModel());
        this.renderer = new RenderItem();
        // The item renderer is given the shared render manager before doRender is ever called on
        // it.
        this.renderer.setRenderManager(RenderManager.instance);


    }

    private void renderItem(TileEntityVendingMachine tile, double posX, double posY, double posZ, float partialTicks){
        if (tile.getWorldObj() == null){return;}

        GL11.glPushMatrix();
        GL11.glTranslated(posX, posY, posZ);
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);

        ItemStack itemStack = null;
        // Coin-priced machines in the purchase state show a coin; otherwise slot 0 is shown, and
        // an empty slot (null) draws nothing.
        if(tile.getForCoins()){
            if(tile.getPurchase()){
                itemStack = new ItemStack(CommonProxy.itemCoin);
            } else itemStack = tile.getStackInSlot(0);
        } else itemStack = tile.getStackInSlot(0);
        if (itemStack != null) {
            EntityItem entityItem = new EntityItem(tile.getWorldObj(), posX, posY, posZ, itemStack);

            entityItem.hoverStart = 0.0F;
            if (Minecraft.getMinecraft() != null && Minecraft.getMinecraft().thePlayer != null) {
                // A new entity is built every frame, so its age is set from the player's tick
                // count to keep the item turning instead of restarting.
                entityItem.age = Minecraft.getMinecraft().thePlayer.ticksExisted;
            }

            double y = 0.4D;
            // Block items sit a little higher (0.5 instead of 0.4), centred at x and z 0.5.
            if (itemStack.getItem() instanceof ItemBlock) {
                y = 0.5D;
            }

            this.renderer.doRender(entityItem, 0.5, y, 0.5, partialTicks, partialTicks);

        }

        GL11.glDisable(GL12.GL_RESCALE_NORMAL);
        GL11.glPopMatrix();
    }

}
