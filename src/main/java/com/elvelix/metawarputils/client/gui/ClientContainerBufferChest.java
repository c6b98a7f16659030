/*
 * Client screen for a container that draws one fixed 256×256 chest texture as its background.
 * During foreground drawing it also keeps a reference to the screen's font renderer, which other
 * code can read through getFontRender.
 */
package com.elvelix.metawarputils.client.gui;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.util.ResourceLocation;

public class ClientContainerBufferChest extends GuiContainer {

    private final ResourceLocation guiTexture;
    private final IInventory inventory;
    private FontRenderer fonts = null;

    public ClientContainerBufferChest(Container container, String guiTextureName, IInventory inventory) {
        super(container);
        this.guiTexture = new ResourceLocation("metawarputils", "textures/gui/chest.png");
        this.inventory = inventory;
        // The panel width and height are set to 256 so the background blit covers the full texture
        // region.
        this.field_146999_f = 256;
        this.field_147000_g = 256;
    }

    /**
     * Returns null until the foreground layer has been drawn at least once.
     */
    public FontRenderer getFontRender() {
        return fonts;
    }

    protected void func_146976_a(float partialTick, int mouseX, int mouseY) {
        this.field_146297_k.func_110434_K().func_110577_a(this.guiTexture);
        // Draws the texture from its top-left corner at the panel's screen origin.
        this.func_73729_b(this.field_147003_i, this.field_147009_r, 0, 0, this.field_146999_f, this.field_147000_g);
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        this.fonts = this.field_146289_q;
    }
}
