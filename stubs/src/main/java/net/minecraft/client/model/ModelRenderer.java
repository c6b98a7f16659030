// Stand-in for Minecraft 1.7.10's ModelRenderer: a part of a model, with its turn about x; drawing does nothing.
package net.minecraft.client.model;

public class ModelRenderer {
    public float field_78795_f;
}
