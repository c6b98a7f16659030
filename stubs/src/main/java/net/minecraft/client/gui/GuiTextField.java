// Stand-in for Minecraft 1.7.10's GuiTextField: text with a cursor and a maximum length, focus by click, typing,
// backspace, delete, arrows, Home and End; visible flag; drawing does nothing.
package net.minecraft.client.gui;

public class GuiTextField extends Gui {
    private final int x, y, width, height;
    private String text = "";
    private int maxLength = 32, cursor, counter;
    private boolean focused, visible = true;

    public GuiTextField(FontRenderer font, int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void func_146203_f(int length) {
        maxLength = length;
        if (text.length() > length) text = text.substring(0, length);
        cursor = Math.min(cursor, text.length());
    }

    public void func_146180_a(String value) {
        text = value.length() > maxLength ? value.substring(0, maxLength) : value;
        cursor = text.length();
    }

    public String func_146179_b() { return text; }

    public void func_146189_e(boolean visible) { this.visible = visible; }

    public boolean func_146176_q() { return visible; }

    public void func_146195_b(boolean focused) { this.focused = focused; }

    public void func_146178_a() { counter++; }

    public void func_146194_f() {}

    /**
     * Only sets focus here, while the game also moves the cursor to the clicked character.
     */
    public void func_146192_a(int mouseX, int mouseY, int button) {
        func_146195_b(mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height);
    }

    /**
     * No selection, Ctrl shortcuts or word-wise deletes here, all of which the game's field
     * supports.
     */
    public boolean func_146201_a(char typed, int key) {
        if (!focused) return false;
        switch (key) {
            case 14:
                if (cursor > 0) {
                    text = text.substring(0, cursor - 1) + text.substring(cursor);
                    cursor--;
                }
                return true;
            case 211:
                if (cursor < text.length()) text = text.substring(0, cursor) + text.substring(cursor + 1);
                return true;
            case 203: cursor = Math.max(0, cursor - 1); return true;
            case 205: cursor = Math.min(text.length(), cursor + 1); return true;
            case 199: cursor = 0; return true;
            case 207: cursor = text.length(); return true;
            default:
                if (typed < ' ' || typed == '\u00a7' || typed == 127) return false;
                if (text.length() < maxLength) {
                    text = text.substring(0, cursor) + typed + text.substring(cursor);
                    cursor++;
                }
                return true;
        }
    }
}
