/*
 * Editing screen for a hologram tile. Seven text fields, prefilled from the tile, hold three lines
 * of text, the X/Y offset and the X/Y size. The save button packs every field as a string,
 * together with the tile's block coordinates, into an NBT packet of type 1 that is sent to the
 * server, then closes the screen. Creative players get a 999-character limit on every field, while
 * others get short per-field limits. The fields are created in initGui, so drawing checks them for
 * null.
 */
package com.elvelix.metawarputils.client.gui;

import com.elvelix.metawarputils.common.NetworkHandler;
import com.elvelix.metawarputils.common.PacketServer;
import com.elvelix.metawarputils.common.tiles.TileHologram;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.MathHelper;
import net.minecraft.util.ResourceLocation;

public class GuiHologram extends GuiScreen {
    private TileHologram te;
    private ResourceLocation loc = new ResourceLocation("metawarputils", "textures/gui/hud.png");
    GuiTextField field0;
    GuiTextField field1;
    GuiTextField field2;
    GuiTextField posX;
    GuiTextField posY;
    GuiTextField sizeX;
    GuiTextField sizeY;

    public GuiHologram(TileHologram te) { this.te = te; }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        int w = 138 ;
        int h = 200;
        // Centres the 138×200 panel; on a 480-wide screen, cx = 240 - 69 = 171.
        int cx = this.field_146294_l / 2 - w / 2;
        int cy = this.field_146295_m / 2 - h / 2;
        // True when the local player has creative-mode capabilities, which lifts all field length
        // limits.
        boolean unlimited = Minecraft.func_71410_x().field_71439_g.field_71075_bZ.field_75098_d;
        field0 = new GuiTextField(field_146297_k.field_71466_p, cx + 5, cy + 5, 128, 20);
        field0.func_146203_f(unlimited ? 999 : 20);
        // Null text lines on the tile show as empty fields.
        field0.func_146180_a(te.strings[0] != null ? te.strings[0] : "");
        field1 = new GuiTextField(field_146297_k.field_71466_p, cx + 5, cy + 27, 128, 20);
        field1.func_146203_f(unlimited ? 999 : 20);
        field1.func_146180_a(te.strings[1] != null ? te.strings[1] : "");
        field2 = new GuiTextField(field_146297_k.field_71466_p, cx + 5, cy + 49, 128, 20);
        field2.func_146203_f(unlimited ? 999 : 20);
        field2.func_146180_a(te.strings[2] != null ? te.strings[2] : "");
        posX = new GuiTextField(field_146297_k.field_71466_p, cx + 60, cy + 71, 68, 20);
        // Outside creative, offset X allows 2 characters while offset Y allows 20.
        posX.func_146203_f(unlimited ? 999 : 2);
        posX.func_146180_a(String.valueOf(te.posX));
        posY = new GuiTextField(field_146297_k.field_71466_p, cx + 60, cy + 93, 68, 20);
        posY.func_146203_f(unlimited ? 999 : 20);
        posY.func_146180_a(String.valueOf(te.posY));
        sizeX = new GuiTextField(field_146297_k.field_71466_p, cx + 60, cy + 114, 68, 20);
        // Outside creative, the size fields allow one character and show the size floored to an
        // int, so 2.7 displays as 2.
        sizeX.func_146203_f(unlimited ? 999 : 1);
        sizeX.func_146180_a(String.valueOf(MathHelper.func_76141_d(te.sizeX)));
        sizeY = new GuiTextField(field_146297_k.field_71466_p, cx + 60, cy + 135, 68, 20);
        sizeY.func_146203_f(unlimited ? 999 : 1);
        sizeY.func_146180_a(String.valueOf(MathHelper.func_76141_d(te.sizeY)));
        this.field_146292_n.add(new GuiButton(0, cx + 5, cy + 175, 128, 20, "Сохранить"));
    }

    @Override
    public void func_73863_a(int x, int y, float partialTicks) {
        Minecraft.func_71410_x().func_110434_K().func_110577_a(loc);
        int w = 138 ;
        int h = 200;
        int cx = this.field_146294_l / 2 - w / 2;
        int cy = this.field_146295_m / 2 - h / 2;
        // The background comes from the hud texture starting at v=56 and is drawn before the
        // buttons and fields so they sit on top of it.
        func_73729_b(cx, cy, 0, 56, w, h);
        super.func_73863_a(x, y, partialTicks);
        if (field0 != null) field0.func_146194_f();
        if (field1 != null) field1.func_146194_f();
        if (field2 != null) field2.func_146194_f();
        if (posX != null) posX.func_146194_f();
        if (posY != null) posY.func_146194_f();
        if (sizeX != null) sizeX.func_146194_f();
        if (sizeY != null) sizeY.func_146194_f();
        FontRenderer fr = field_146297_k.field_71466_p;
        // Unicode font mode is switched off for the labels and restored afterwards, so later
        // rendering keeps its previous setting.
        boolean uni = fr.func_82883_a();
        fr.func_78264_a(false);
        fr.func_78276_b("Сдвиг X", cx + 5, cy + 76, Color.BLACK.getRGB());
        fr.func_78276_b("Сдвиг Y", cx + 5, cy + 98, Color.BLACK.getRGB());
        fr.func_78276_b("Размер X", cx + 5, cy + 119, Color.BLACK.getRGB());
        fr.func_78276_b("Размер Y", cx + 5, cy + 139, Color.BLACK.getRGB());
        fr.func_78264_a(uni);
    }

    @Override
    protected void func_73869_a(char chr, int id) {
        // Every field receives each key, but a GuiTextField only reacts while it is focused.
        field0.func_146201_a(chr, id);
        field1.func_146201_a(chr, id);
        field2.func_146201_a(chr, id);
        posX.func_146201_a(chr, id);
        posY.func_146201_a(chr, id);
        sizeX.func_146201_a(chr, id);
        sizeY.func_146201_a(chr, id);
        // The base handler runs last, so Escape still closes the screen.
        super.func_73869_a(chr, id);
    }

    @Override
    public boolean func_73868_f() {
        // Returning false keeps the game running while this screen is open in single-player.
        return false;
    }

    @Override
    protected void func_146284_a(GuiButton btn) {
        // The button id is not checked, so any button press sends the packet.
        super.func_146284_a(btn);
        // Values are sent unparsed, exactly as typed. Type 1 plus x, y and z identify the target
        // hologram to the packet's receiver.
        NBTTagCompound nbt = new NBTTagCompound();
        nbt.func_74768_a("type", 1);
        nbt.func_74768_a("x", te.field_145851_c);
        nbt.func_74768_a("y", te.field_145848_d);
        nbt.func_74768_a("z", te.field_145849_e);
        nbt.func_74778_a("s0", field0.func_146179_b());
        nbt.func_74778_a("s1", field1.func_146179_b());
        nbt.func_74778_a("s2", field2.func_146179_b());
        nbt.func_74778_a("px", posX.func_146179_b());
        nbt.func_74778_a("py", posY.func_146179_b());
        nbt.func_74778_a("sx", sizeX.func_146179_b());
        nbt.func_74778_a("sy", sizeY.func_146179_b());
        NetworkHandler.INSTANCE.sendToServer(new PacketServer(nbt));
        // Closes the screen right after sending, without waiting for a server reply.
        field_146297_k.func_147108_a(null);
    }

    @Override
    protected void func_73864_a(int x, int y, int mouse) {
        super.func_73864_a(x, y, mouse);
        // A click focuses the field under the cursor and unfocuses the others.
        field0.func_146192_a(x, y, mouse);
        field1.func_146192_a(x, y, mouse);
        field2.func_146192_a(x, y, mouse);
        posX.func_146192_a(x, y, mouse);
        posY.func_146192_a(x, y, mouse);
        sizeX.func_146192_a(x, y, mouse);
        sizeY.func_146192_a(x, y, mouse);
    }
}
