// Stand-in for Minecraft 1.7.10's ModelChest: drawing does nothing.
package net.minecraft.client.model;

public class ModelChest {
    public void func_78231_a() {}
}
