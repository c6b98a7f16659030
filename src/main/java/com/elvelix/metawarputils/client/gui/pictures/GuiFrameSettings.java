/*
 * Edits a picture or GIF frame's settings. The constructor copies the tile's values into arrays,
 * and initGui builds the URL field, the six number fields and one toggle button per flag. Toggle
 * buttons have ids 1 to flags.length and index values by id - 1; id 0 is Save. Editing changes
 * only these copies until Save packs them into one NBT compound for GuiOpener.sendControl and
 * closes the screen.
 */
package com.elvelix.metawarputils.client.gui.pictures;

import com.creativemd.creativecore.common.container.GuiOpener;
import com.elvelix.metawarputils.common.tiles.pictures.TileEntityPicFrame;
import com.elvelix.metawarputils.common.tiles.pictures.TileGifFrame;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;

/**
 * Settings of a picture or GIF frame, filled from its tile. Save sends control 0 with the keys
 * SubContainerPic / SubContainerGif read, then closes the screen.
 */
public class GuiFrameSettings extends GuiScreen {
    /** Labels of the number fields, sent as x, y, render, posX, posY, rotation. */
    private static final String[] LABELS = {"Размер X", "Размер Y", "Дальность", "Сдвиг X", "Сдвиг Y", "Поворот"};
    /**
     * Size of the dark panel, centred on the screen.
     */
    private static final int W = 260;
    private static final int H = 190;

    /**
     * The URL as it was when the screen opened; it fills the URL field.
     */
    private final String url;
    /**
     * Six values in LABELS order; they are shown at start and used again whenever the typed text
     * does not parse.
     */
    private final float[] numbers;
    /** Switches sent as booleans under these keys, shown with the names after them. */
    private final String[] flags;
    private final String[] names;
    /**
     * Same length and order as flags and names; toggled in place by the buttons.
     */
    private final boolean[] values;
    private GuiTextField urlField;
    private final GuiTextField[] fields = new GuiTextField[LABELS.length];

    public GuiFrameSettings(TileEntity te) {
        // Any tile that is not a TileGifFrame is cast to TileEntityPicFrame, so another tile type
        // throws here.
        if (te instanceof TileGifFrame) {
            TileGifFrame t = (TileGifFrame) te;
            url = t.getUrl();
            numbers = new float[] {t.getSizeX(), t.getSizeY(), t.getRenderDistance(), t.getPosX(), t.getPosY(), t.getRotation()};
            flags = new String[] {"visibleFrame", "flippedX", "flippedY", "lookAtPlayer"};
            names = new String[] {"Рамка", "Отражение X", "Отражение Y", "К игроку"};
            values = new boolean[] {t.isFrameVisible(), t.isFlippedX(), t.isFlippedY(), t.isLookAtPlayer()};
        } else {
            TileEntityPicFrame t = (TileEntityPicFrame) te;
            url = t.url;
            numbers = new float[] {t.sizeX, t.sizeY, t.renderDistance, t.posX, t.posY, t.rotation};
            flags = new String[] {"visibleFrame", "flippedX", "flippedY", "lookAtPlayerHorizontal", "lookAtPlayerVertical", "useAssets"};
            names = new String[] {"Рамка", "Отражение X", "Отражение Y", "К игроку (гориз.)", "К игроку (верт.)", "Из ресурсов"};
            values = new boolean[] {t.visibleFrame, t.flippedX, t.flippedY, t.lookAtPlayerHorizontal, t.lookAtPlayerVertical, t.useAssets};
        }
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        // The panel's top-left corner; for a 400 px wide screen cx is 200 - 130 = 70, and both
        // methods recompute it so the panel stays centred after a resize.
        int cx = this.field_146294_l / 2 - W / 2;
        int cy = this.field_146295_m / 2 - H / 2;
        urlField = new GuiTextField(field_146297_k.field_71466_p, cx + 5, cy + 5, W - 10, 20);
        // Allows URLs up to 999 characters.
        urlField.func_146203_f(999);
        urlField.func_146180_a(url);
        for (int i = 0; i < fields.length; i++) {
            // Rows are 22 px apart, starting 27 px below the panel top.
            fields[i] = new GuiTextField(field_146297_k.field_71466_p, cx + 60, cy + 27 + 22 * i, 60, 20);
            // Whole numbers show without ".0".
            fields[i].func_146180_a(numbers[i] == (int) numbers[i] ? String.valueOf((int) numbers[i]) : String.valueOf(numbers[i]));
        }
        for (int i = 0; i < flags.length; i++) {
            // Toggle buttons share the number fields' rows; a GIF frame gets 4 and a picture frame
            // 6.
            this.field_146292_n.add(new GuiButton(i + 1, cx + 130, cy + 27 + 22 * i, 125, 20, switchText(i)));
        }
        this.field_146292_n.add(new GuiButton(0, cx + 5, cy + H - 25, W - 10, 20, "Сохранить"));
    }

    private String switchText(int i) {
        return names[i] + ": " + (values[i] ? "да" : "нет");
    }

    @Override
    public void func_73863_a(int x, int y, float partialTicks) {
        int cx = this.field_146294_l / 2 - W / 2;
        int cy = this.field_146295_m / 2 - H / 2;
        // The panel is filled before super draws the buttons, so the buttons appear on top.
        func_73734_a(cx, cy, cx + W, cy + H, 0xC0101010);
        super.func_73863_a(x, y, partialTicks);
        urlField.func_146194_f();
        FontRenderer fr = field_146297_k.field_71466_p;
        for (int i = 0; i < fields.length; i++) {
            fields[i].func_146194_f();
            // Labels sit 6 px below the field's top, so the text lines up inside the 20 px field.
            fr.func_78276_b(LABELS[i], cx + 5, cy + 33 + 22 * i, 0xFFFFFF);
        }
    }

    @Override
    protected void func_73869_a(char chr, int id) {
        // Every field receives the key, but only a focused field accepts it.
        urlField.func_146201_a(chr, id);
        for (GuiTextField field : fields) field.func_146201_a(chr, id);
        super.func_73869_a(chr, id);
    }

    @Override
    protected void func_73864_a(int x, int y, int mouse) {
        super.func_73864_a(x, y, mouse);
        urlField.func_146192_a(x, y, mouse);
        for (GuiTextField field : fields) field.func_146192_a(x, y, mouse);
    }

    @Override
    public boolean func_73868_f() {
        return false;
    }

    @Override
    protected void func_146284_a(GuiButton btn) {
        if (btn.field_146127_k > 0) {
            // XOR with true flips the flag, and the label is rebuilt from the new value.
            values[btn.field_146127_k - 1] ^= true;
            btn.field_146126_j = switchText(btn.field_146127_k - 1);
            return;
        }
        NBTTagCompound nbt = new NBTTagCompound();
        nbt.func_74778_a("url", urlField.func_146179_b());
        nbt.func_74776_a("x", number(0));
        nbt.func_74776_a("y", number(1));
        // Render distance is truncated to an int, so 12.9 is sent as 12.
        nbt.func_74768_a("render", (int) number(2));
        // The cast to byte wraps: 3.7 is sent as 3, and 300 as 44.
        nbt.func_74774_a("posX", (byte) number(3));
        nbt.func_74774_a("posY", (byte) number(4));
        nbt.func_74774_a("rotation", (byte) number(5));
        // Each flag is sent as a boolean under its own key, so a GIF frame sends 4 flags and a
        // picture frame 6.
        for (int i = 0; i < flags.length; i++) nbt.func_74757_a(flags[i], values[i]);
        GuiOpener.sendControl(0, nbt);
        // Setting the screen to null closes it right after the control is sent.
        field_146297_k.func_147108_a(null);
    }

    /** The typed number, or the shown value when the text is not one. */
    private float number(int i) {
        try {
            // Spaces around the number are allowed; text such as "abc" falls back to the value
            // shown when the screen opened.
            return Float.parseFloat(fields[i].func_146179_b().trim());
        } catch (NumberFormatException e) {
            return numbers[i];
        }
    }
}
