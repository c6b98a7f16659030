// Stand-in for Minecraft 1.7.10's item renderer: draws nothing.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.item.ItemStack;

public class RenderItem extends Render {
    private static final RenderItem instance = new RenderItem();

    public static RenderItem getInstance() { return instance; }

    /**
     * These three draw nothing here, while Minecraft's draw the stack or its overlay on screen.
     */
    public void func_77021_b(FontRenderer font, TextureManager textures, ItemStack stack, int x, int y) {}

    public void func_82406_b(FontRenderer font, TextureManager textures, ItemStack stack, int x, int y) {}

    public void func_77015_a(FontRenderer font, TextureManager textures, ItemStack stack, int x, int y) {}
}
