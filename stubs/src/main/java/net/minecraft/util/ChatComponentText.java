// Stand-in for Minecraft 1.7.10's plain-text chat component.
package net.minecraft.util;

public class ChatComponentText implements IChatComponent {
    private final String text;

    public ChatComponentText(String text) { this.text = text; }

    public String func_150260_c() { return text; }

    /**
     * Bare text here, unlike the game's descriptive form.
     */
    @Override
    public String toString() { return text; }
}
