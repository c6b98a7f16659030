// Stand-in for Minecraft 1.7.10's ModelChest: the chest model with its lid; drawing does nothing.
package net.minecraft.client.model;

public class ModelChest {
    public ModelRenderer field_78234_a = new ModelRenderer();

    public void func_78231_a() {}
}
