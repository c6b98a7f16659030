// Stand-in for Minecraft 1.7.10's chat component.
package net.minecraft.util;

public interface IChatComponent {
    String func_150260_c();
}
