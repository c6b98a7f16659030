// Stand-in for Minecraft 1.7.10's TextureManager: binding draws nothing.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

public class TextureManager {
    /**
     * Binds nothing here, while Minecraft's binds the texture in OpenGL.
     */
    public void func_110577_a(ResourceLocation location) {}

    public ResourceLocation func_130087_a(int type) {
        return new ResourceLocation(type == 0 ? "textures/atlas/blocks.png" : "textures/atlas/items.png");
    }
}
