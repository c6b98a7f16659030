/*
 * Draws the vending machine's container background and its sale labels, with the layout chosen by
 * the tile's coin and purchase flags. The constructor fixes the screen size. Each background pass
 * binds GuiNewVending's shared texture and blits the panel, then adds labels and icons. The flags
 * are read on every frame, so a change on the tile shows at once.
 */
package com.elvelix.metawarputils.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.inventory.Container;

import org.lwjgl.opengl.GL11;

import su.ixneren.warputils.common.level.tile.VendingMachineTile;

/**
 * Container screen that draws the background and the mode labels for the tile.
 */
public class GuiNewVendingClientContainer extends GuiContainer {
    /**
     * Its isForCoins and isPurchase results decide, on every frame, which labels and icon are
     * drawn.
     */
    private final VendingMachineTile tile;

    public GuiNewVendingClientContainer(Container container, VendingMachineTile te) {
        super(container);
        this.tile = te;
        // A 216 by 186 size. GuiNewVending lays out its widgets around a 256 by 256 area instead.
        this.field_146999_f = 216;
        this.field_147000_g = 186;
    }

    @Override
    protected void func_146976_a(float partialTick, int mouseX, int mouseY) {
        this.field_146297_k.func_110434_K().func_110577_a(GuiNewVending.buttonTextures);
        // The panel comes from the texture's top-left corner and is as large as the screen size
        // set above.
        func_73729_b(this.field_147003_i, this.field_147009_r, 0, 0, this.field_146999_f, this.field_147000_g);
        final FontRenderer rend = Minecraft.func_71410_x().field_71466_p;
        this.field_146297_k.field_71446_o.func_110577_a(GuiNewVending.buttonTextures);
        // Resets the colour to opaque white so the blits below are not tinted.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        // (w - 216) / 2 - 20 equals (w - 256) / 2, so this guiLeft matches the one in
        // GuiNewVending.
        int guiLeft = this.field_147003_i - 20;
        // Label and icon positions below are offsets from this shifted origin.
        int guiTop = this.field_147009_r - 40;
        // Coin mode labels one side and draws a 20 by 20 icon from the texture on the other side.
        // Item mode labels both sides.
        if (tile.isForCoins()) {
            // When not a purchase, the label sits on the left and the icon at u 52 on the right; a
            // purchase swaps the sides and uses the icon at u 72.
            if (!tile.isPurchase()) {
                rend.func_78276_b("\u041F\u0440\u043E\u0434\u0430\u0436\u0430: ", guiLeft + 41, guiTop + 55, 0xFFFFFF);
                // Drawing text binds the font texture, so the button texture must be bound again
                // before the icon blit.
                this.field_146297_k.field_71446_o.func_110577_a(GuiNewVending.buttonTextures);
                func_73729_b(guiLeft + 189, guiTop + 72, 52, 236, 20, 20);
            } else {
                rend.func_78276_b("\u0417\u0430: ", guiLeft + 193, guiTop + 55, 0xFFFFFF);
                this.field_146297_k.field_71446_o.func_110577_a(GuiNewVending.buttonTextures);
                func_73729_b(guiLeft + 47, guiTop + 72, 72, 236, 20, 20);
            }
        } else {
            // Item mode draws both labels and no icon.
            rend.func_78276_b("\u041F\u0440\u043E\u0434\u0430\u0436\u0430: ", guiLeft + 41, guiTop + 55, 0xFFFFFF);
            rend.func_78276_b("\u0417\u0430: ", guiLeft + 193, guiTop + 55, 0xFFFFFF);
        }
    }
}
