// Stand-in for Minecraft 1.7.10's lighting helper: draws nothing.
package net.minecraft.client.renderer;

/**
 * All three methods do nothing here, while Minecraft's switch OpenGL lighting on or off.
 */
public class RenderHelper {
    public static void func_74518_a() {}

    public static void func_74519_b() {}

    public static void func_74520_c() {}
}
