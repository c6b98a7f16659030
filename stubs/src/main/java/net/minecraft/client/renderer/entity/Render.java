// Stand-in for Minecraft 1.7.10's entity renderer base: draws nothing.
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.Entity;

public abstract class Render {
    /**
     * Concrete and empty here, while Minecraft declares it abstract.
     */
    public void func_76986_a(Entity entity, double x, double y, double z, float yaw, float partialTick) {}
}
