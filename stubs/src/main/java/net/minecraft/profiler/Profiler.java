// Stand-in for Minecraft 1.7.10's profiler: plain.
package net.minecraft.profiler;

public class Profiler {
    public void func_76320_a(String section) {}

    public void func_76319_b() {}
}
