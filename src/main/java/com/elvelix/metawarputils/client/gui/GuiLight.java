/*
 * Shows a TileLight's current value on a centred panel with minus and plus buttons. Each press
 * sends the server a tag holding type 0, the tile's coordinates and the pressed button's id;
 * nothing changes locally, so the label shows te.getValue() at each redraw.
 */
package com.elvelix.metawarputils.client.gui;

import com.elvelix.metawarputils.common.NetworkHandler;
import com.elvelix.metawarputils.common.PacketServer;
import com.elvelix.metawarputils.common.tiles.TileLight;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class GuiLight extends GuiScreen {

	private TileLight te;

	private ResourceLocation loc = new ResourceLocation("metawarputils", "textures/gui/hud.png");

	public GuiLight(TileLight te) {
		this.te = te;
	}

	public void func_73866_w_() {
		super.func_73866_w_();
		int h = 56;
		// cy is the top of the 56-pixel panel; the 20-pixel buttons span centre-30 to centre-10
		// and centre+10 to centre+30, leaving a 20-pixel gap.
		int cy = this.field_146295_m / 2 - h / 2;
		field_146292_n.add(new GuiButton(0, this.field_146294_l / 2 - 30, cy + 25, 20, 20, "-"));
		field_146292_n.add(new GuiButton(1, this.field_146294_l / 2 + 10, cy + 25, 20, 20, "+"));
	}

	public void func_73863_a(int x, int y, float partialTick) {
		Minecraft.func_71410_x().func_110434_K().func_110577_a(loc);
		int w = 138;
		int h = 56;
		// The 138 by 56 panel is drawn before super so the buttons render over it.
		func_73729_b(this.field_146294_l / 2 - w / 2, this.field_146295_m / 2 - h / 2, 0, 0, w, h);
		super.func_73863_a(x, y, partialTick);
		FontRenderer fr = this.field_146297_k.field_71466_p;
		// The unicode flag is saved, forced off for the label, then restored after it.
		boolean uni = fr.func_82883_a();
		fr.func_78264_a(false);
		String text = "Текущий уровень: " + te.getValue();
		GL11.glPushMatrix();
		GL11.glTranslatef(this.field_146294_l / 2.0F - fr.func_78256_a(text) / 2.0F, this.field_146295_m / 2 - h / 2 + 10, 0.0F);
		fr.func_78276_b(text, 0, 0, Color.BLACK.getRGB());
		GL11.glPopMatrix();
		fr.func_78264_a(uni);
	}

	public boolean func_73868_f() {
		return false;
	}

	protected void func_146284_a(GuiButton button) {
		super.func_146284_a(button);
		NBTTagCompound nbt = new NBTTagCompound();
		nbt.func_74768_a("type", 0);
		nbt.func_74768_a("x", te.field_145851_c);
		nbt.func_74768_a("y", te.field_145848_d);
		nbt.func_74768_a("z", te.field_145849_e);
		// Ids 0 and 1 tell minus from plus.
		nbt.func_74768_a("t", button.field_146127_k);
		NetworkHandler.INSTANCE.sendToServer(new PacketServer(nbt));
	}
}
