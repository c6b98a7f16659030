// Stand-in for Minecraft 1.7.10's Tessellator: draws nothing.
package net.minecraft.client.renderer;

public class Tessellator {
    public static final Tessellator field_78398_a = new Tessellator();

    public void func_78382_b() {}

    public void func_78371_b(int mode) {}

    public void func_78375_b(float x, float y, float z) {}

    public void func_78374_a(double x, double y, double z, double u, double v) {}

    public void func_78377_a(double x, double y, double z) {}

    public void func_78369_a(float red, float green, float blue, float alpha) {}

    /**
     * Returns 0 and sends nothing to OpenGL, unlike Minecraft's draw.
     */
    public int func_78381_a() { return 0; }
}
