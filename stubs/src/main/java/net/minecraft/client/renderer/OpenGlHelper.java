// Stand-in for Minecraft 1.7.10's OpenGlHelper (with Forge's last lightmap fields): draws nothing.
package net.minecraft.client.renderer;

public class OpenGlHelper {
    public static int field_77476_b = 33985;
    public static float lastBrightnessX, lastBrightnessY;

    public static void func_148821_a(int srcRgb, int dstRgb, int srcAlpha, int dstAlpha) {}

    /**
     * Records x and y for any unit here, while Forge records them only for the lightmap unit.
     */
    public static void func_77475_a(int unit, float x, float y) {
        lastBrightnessX = x;
        lastBrightnessY = y;
    }
}
