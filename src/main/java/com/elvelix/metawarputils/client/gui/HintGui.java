/*
 * Draws a vending-machine hint on the in-game overlay while the player looks at a
 * VendingMachineTile. After the experience element of each overlay pass, onRenderInfo ray-traces
 * from the player, and on a vending tile renderVendingHint saves GL state and calls showTrade.
 * showTrade draws the panel background and item icons at once and returns a map of text to
 * {colour, x, y}, which renderVendingHint then draws before unwinding the matrix stacks. Sneaking
 * switches to a detailed view with registry ids, enchantments and commission. draw,
 * drawItemsWithLabel and drawNumberForItem form a separate centred panel layout built from item
 * arrays and a seller name.
 */
package com.elvelix.metawarputils.client.gui;

import com.elvelix.metawarputils.common.CommonProxy;
import com.elvelix.metawarputils.common.General;
import com.elvelix.metawarputils.common.LangUtils;

import cpw.mods.fml.common.eventhandler.EventPriority;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.awt.Color;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemEnchantedBook;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.profiler.Profiler;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.StatCollector;
import net.minecraft.world.World;
import net.minecraftforge.client.event.RenderGameOverlayEvent;

import org.lwjgl.opengl.GL11;

import su.ixneren.lib.api.gui.utils.RenderUtils;
import su.ixneren.lib.handlers.currency.CurrencyHandler;
import su.ixneren.warputils.common.level.tile.VendingMachineTile;
import su.ixneren.warputils.common.vending.util.VendingUtils;

public class HintGui extends Gui {
	/**
	 * Matches a leading run of two or more hex colours joined by dashes, e.g.
	 * "#FF0000-00FF00Sword" yields "#FF0000-00FF00"; getItemDisplayName keeps that run out of its
	 * visible-character count.
	 */
	private static final Pattern HEX_GRADIENT = Pattern.compile("^(#[0-9A-Fa-f]{6}(-[0-9A-Fa-f]{6})+)");

	private static final DecimalFormatSymbols FORMAT_CURRENCY_SYMBOLS = new DecimalFormatSymbols(Locale.getDefault());

	private static final DecimalFormat CURRENCY_FORMATTER;

	static {
		// With a space as grouping separator and the pattern "#,###", 1234567 formats as "1 234
		// 567" with no fraction digits.
		FORMAT_CURRENCY_SYMBOLS.setGroupingSeparator(' ');
		CURRENCY_FORMATTER = new DecimalFormat("#,###", FORMAT_CURRENCY_SYMBOLS);
	}

	private Minecraft mc;
	/**
	 * Used only by drawItemsWithLabel; showTrade takes its renderer from RenderItem.getInstance().
	 */
	RenderItem render = new RenderItem();

	public HintGui(Minecraft minecraft) {
		mc = minecraft;
	}

	@SubscribeEvent(priority = EventPriority.NORMAL)
	public void onRenderInfo(RenderGameOverlayEvent.Post event) {
		// Limits drawing to once per overlay pass, after the experience element, and skips
		// cancelable events.
		if (event.isCancelable() || event.type != RenderGameOverlayEvent.ElementType.EXPERIENCE) return;
		if (mc == null || mc.field_71439_g == null || mc.field_71441_e == null) return;
		EntityPlayer player = mc.field_71439_g;
		World world = mc.field_71441_e;
		MovingObjectPosition mop = General.getMovingObjectPositionFromPlayer(world, player, false);
		// A null result means nothing is targeted, so no tile lookup is attempted.
		if (mop == null) return;
		TileEntity te = world.func_147438_o(mop.field_72311_b, mop.field_72312_c, mop.field_72309_d);
		if (!(te instanceof VendingMachineTile)) return;
		renderVendingHint((VendingMachineTile) te, event.resolution);
	}

	private void renderVendingHint(VendingMachineTile tileEntity, ScaledResolution resolution) {
		// The matrix mode and all three stack depths are recorded before any push, so the finally
		// block can pop back to exactly these depths even if showTrade throws or leaves extra
		// matrices pushed.
		int matrixMode = GL11.glGetInteger(GL11.GL_MATRIX_MODE);
		int modelViewDepth = GL11.glGetInteger(GL11.GL_MODELVIEW_STACK_DEPTH);
		int projectionDepth = GL11.glGetInteger(GL11.GL_PROJECTION_STACK_DEPTH);
		int textureDepth = GL11.glGetInteger(GL11.GL_TEXTURE_STACK_DEPTH);

		GL11.glPushAttrib(GL11.GL_ALL_ATTRIB_BITS);
		pushMatrix(GL11.GL_MODELVIEW);
		pushMatrix(GL11.GL_PROJECTION);
		pushMatrix(GL11.GL_TEXTURE);
		GL11.glMatrixMode(GL11.GL_MODELVIEW);

		try {
			HashMap<String, Integer[]> result = showTrade(tileEntity, resolution);
			// Depth testing is off so the text lands on top of the panel and icons showTrade has
			// already drawn.
			GL11.glDisable(GL11.GL_DEPTH_TEST);
			FontRenderer font = Minecraft.func_71410_x().field_71466_p;
			// The font's current flag is saved so each entry can override it and the finally block
			// can put it back.
			boolean unicode = font.func_82883_a();
			try {
				for (Map.Entry<String, Integer[]> entry : result.entrySet()) {
					// A non-null fourth element forces the flag on; every array built in showTrade
					// has three elements, so those entries keep the saved setting.
					if (entry.getValue().length == 4 && entry.getValue()[3] != null) {
						font.func_78264_a(true);
					} else {
						font.func_78264_a(unicode);
					}
					// Index 0 holds the colour and indexes 1 and 2 the position, matching the
					// arrays showTrade builds.
					font.func_78276_b(entry.getKey(), entry.getValue()[1], entry.getValue()[2], entry.getValue()[0]);
				}
			} catch (Exception ignored) {} finally {
				font.func_78264_a(unicode);
			}
		} finally {
			// Texture, projection and modelview are unwound in turn, then attributes are popped,
			// and the saved mode is restored last because each restoreMatrix call changes the
			// mode.
			restoreMatrix(GL11.GL_TEXTURE, GL11.GL_TEXTURE_STACK_DEPTH, textureDepth);
			restoreMatrix(GL11.GL_PROJECTION, GL11.GL_PROJECTION_STACK_DEPTH, projectionDepth);
			restoreMatrix(GL11.GL_MODELVIEW, GL11.GL_MODELVIEW_STACK_DEPTH, modelViewDepth);
			GL11.glPopAttrib();
			GL11.glMatrixMode(matrixMode);
		}
	}

	private void pushMatrix(int matrixMode) {
		GL11.glMatrixMode(matrixMode);
		GL11.glPushMatrix();
	}

	private void restoreMatrix(int matrixMode, int stackDepthParameter, int initialDepth) {
		GL11.glMatrixMode(matrixMode);
		// Pops until the depth equals the recorded one; if it is already at or below that depth,
		// nothing is popped.
		while (GL11.glGetInteger(stackDepthParameter) > initialDepth) {
			GL11.glPopMatrix();
		}
	}

	/**
	 * Requires both stacks to be non-null. A side with no tag and a side whose tag is empty count
	 * as equal, so either combination of the two returns true. Only when some tag holds data does
	 * the comparison fall through to ItemStack.func_77970_a.
	 */
	public static boolean sameNBT(ItemStack a, ItemStack b) {
		if (!a.func_77942_o() && !b.func_77942_o()) {
			return true;
		}
		if (a.func_77942_o() && a.field_77990_d.func_82582_d() && !b.func_77942_o()) {
			return true;
		}
		if (!a.func_77942_o() && b.func_77942_o() && b.field_77990_d.func_82582_d()) {
			return true;
		}
		if (a.func_77942_o() && a.field_77990_d.func_82582_d() && b.func_77942_o() && b.field_77990_d.func_82582_d()) {
			return true;
		}
		return ItemStack.func_77970_a(a, b);
	}

	int maxLength(ItemStack a, ItemStack b) {
		EntityPlayer lp = Minecraft.func_71410_x().field_71439_g;
		try {
			// Each side scores 100 when it is null, a coin, or has no tooltip lines, and otherwise
			// five times the length of its first tooltip line. For example, "Diamond Sword" scores
			// 65 and null scores 100, so the result is max(165, 200) = 200. Any exception also
			// gives 200.
			int as = a == null ? 100
					: a.func_77973_b() == CommonProxy.itemCoin ? 100
							: !a.func_82840_a(lp, true).isEmpty() ? ((String) a.func_82840_a(lp, true).get(0)).length() * 5 : 100;
			int bs = b == null ? 100
					: b.func_77973_b() == CommonProxy.itemCoin ? 100
							: !b.func_82840_a(lp, true).isEmpty() ? ((String) b.func_82840_a(lp, true).get(0)).length() * 5 : 100;
			return Math.max(as + 100, bs + 100);
		} catch (Exception ex) {
			return 200;
		}
	}

	String getAvailable(VendingMachineTile tile) {
		// Checks run in order: a tile without a custom owner always reports in stock, and a coin
		// machine that buys reports what it buys for by currency name.
		if (tile.getCustomOwner() == null) return "§2В наличии";

		if (tile.isForCoins() && tile.isPurchase())
			return "§6Скупка за "
					+ CurrencyHandler.getGoldCurrency().getCurrencySingleName().toLowerCase();

		// Picks the same sold-side stack as showTrade, so a coin or empty slot here means there is
		// nothing to sell.
		ItemStack buy = !tile.isForCoins() ? tile.func_70301_a(0)
				: !tile.isPurchase() ? tile.func_70301_a(0) : VendingMachineTile.COIN_ITEM;

		if (buy == null || buy.func_77973_b() == CommonProxy.itemCoin) return "§cПустой";

		if (tile.getHasItemNear()) return "§2В наличии";

		return "§cНет в наличии";
	}

	HashMap<String, Integer[]> showTrade(VendingMachineTile tile, ScaledResolution res) {
		HashMap<String, Integer[]> result = new HashMap<String, Integer[]>();
		// Without coins, slot 1 is the price and slot 0 the goods. A coin machine that purchases
		// sells COIN_ITEM for slot 1; one that does not purchase sells slot 0 for COIN_ITEM.
		ItemStack price = !tile.isForCoins() ? tile.func_70301_a(1)
				: tile.isPurchase() ? tile.func_70301_a(1) : VendingMachineTile.COIN_ITEM;
		ItemStack buy = !tile.isForCoins() ? tile.func_70301_a(0)
				: !tile.isPurchase() ? tile.func_70301_a(0) : VendingMachineTile.COIN_ITEM;
		String owner = tile.getCustomOwner() == null ? "§6Сервер"
				: "§aВладелец: §d" + tile.getCustomOwner();
		// The coin amount already includes commission and stays 0 for item-for-item trades, where
		// no coin text is built from it.
		long countCoins = tile.isForCoins() ? tile.getCurrentPriceWithCommission() : 0;
		// When the sold stack is enchanted or is Items.field_151134_bR, the panel shifts 50 left
		// to make room for the enchantment list drawn at finishX + 15.
		int x = res.func_78326_a() / 2
				- (buy != null && buy.func_77973_b() != CommonProxy.itemCoin
						&& (buy.func_77948_v() || buy.func_77973_b() == Items.field_151134_bR) ? 50 : 0);
		int y = res.func_78328_b() / 2 + 80;
		EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
		// The panel is 220 wide and 160 tall, ending 80 below the centre. On a 480x270 scaled
		// screen, x = 240 and y = 215, so it spans 130..350 by 55..215.
		int startX = x - (110);
		int finishX = x + (110);
		// While sneaking, a long getCustomName widens each side by twice its length. The sold
		// stack is checked first, and the price only counts when the sold stack does not qualify.
		if (player.func_70093_af() && buy != null && getCustomName(buy).length() > 16) {
			startX -= getCustomName(buy).length() * 2;
			finishX += getCustomName(buy).length() * 2;
		} else if (player.func_70093_af() && price != null && getCustomName(price).length() > 16) {
			startX -= getCustomName(price).length() * 2;
			finishX += getCustomName(price).length() * 2;
		}
		// Both gradient ends are the same half-transparent black, giving a flat tint under the
		// textured rectangle drawn next.
		func_73733_a(startX, y - 160, finishX, y, new Color(0.0F, 0.0F, 0.0F, 0.5F).getRGB(),
				new Color(0.0F, 0.0F, 0.0F, 0.5F).getRGB());
		RenderUtils.drawRect(startX, y - 160, finishX - startX, 160,
				new ResourceLocation("metawarputils", "textures/vending_hud.png"));

		// Every text row and icon below is placed relative to this raised baseline.
		y -= 7;
		int contentStart = startX + 20;
		int itemsStart = contentStart + 65;
		int secondTextStart = itemsStart + 5;

		// Keys are the displayed strings, so identical texts would overwrite each other. That is
		// why the stock count and the price name get a trailing space, keeping them apart from the
		// deal count and the sold name. Centring assumes about 5 pixels per char, formatting codes
		// included, so "§6Сервер" (8 chars) starts 20 left of x.
		result.put(owner, new Integer[] { 0xFFFFFF, x - (owner.length() * 5 / 2), y - 150 });
		result.put("§7Продает:", new Integer[] { 0xFFFFFF, contentStart, y - 130 });
		result.put("§7За:", new Integer[] { 0xFFFFFF, contentStart, y - 109 });
		result.put("§7Сделок:", new Integer[] { 0xFFFFFF, contentStart, y - 88 });
		// String.format groups by the default locale, which may use a no-break space; replacing it
		// matches the spaced style of CURRENCY_FORMATTER.
		String formattedDeal = String.format("%,d", tile.getItemsCounter()).replace('\u00A0', ' ');
		result.put(formattedDeal, new Integer[] { 0xFFFFFF, secondTextStart, y - 88 });
		result.put("§7Статус:", new Integer[] { 0xFFFFFF, contentStart, y - 67 });
		result.put(getAvailable(tile), new Integer[] { 0xFFFFFF, secondTextStart, y - 67 });
		result.put("§7К покупке:", new Integer[] { 0xFFFFFF, contentStart, y - 46 });
		String formattedStock = String.format("%,d", tile.getItemsNearCounter()).replace('\u00A0', ' ');
		result.put(formattedStock + " ", new Integer[] { 0xFFFFFF, secondTextStart, y - 46 });
		String buyStr = "§aКликни §eПКМ§a по блоку для покупки";
		result.put(buyStr, new Integer[] { 0xFFFFFF, x + 5 - (buyStr.length() * 5 / 2), y - 26 });

		if (player.func_70093_af()) {
			if (buy != null && buy.func_77973_b() != CommonProxy.itemCoin
					&& (buy.func_77948_v() || buy.func_77973_b() == Items.field_151134_bR)) {
				result.put("§l§nЧары товара:", new Integer[] { 0xFFFFFF, finishX + 15, y - 100 });
				NBTTagList enchantments = buy.func_77973_b() != Items.field_151134_bR ? buy.func_77986_q()
						: Items.field_151134_bR.func_92110_g(buy);
				int index = 0;
				// Tags lacking id or lvl are skipped, and index only advances on success, so
				// listed enchantments stay 15 pixels apart without gaps. An id outside the array,
				// or an empty slot in it, throws and is ignored.
				for (int i = 0; i < enchantments.func_74745_c(); i++) {
					NBTTagCompound tag = enchantments.func_150305_b(i);
					if (tag.func_74764_b("id") && tag.func_74764_b("lvl")) {
						try {
							Enchantment ench = Enchantment.field_77331_b[tag.func_74762_e("id")];
							result.put(StatCollector.func_74838_a(ench.func_77320_a()) + " "
									+ LangUtils.RomanNumerals(tag.func_74762_e("lvl")),
									new Integer[] { 0xFFFFFF, finishX + 15, y - 85 + (index * 15) });
							index++;
						} catch (Exception ignored) {}
					}
				}
			}

			// In coin mode, one side is COIN_ITEM and gets the commission-inclusive amount plus
			// the commission percentage, on the row of whichever side it is.
			if (buy != null && buy.func_77973_b() == CommonProxy.itemCoin) result.put("§e"
					+ CURRENCY_FORMATTER.format(countCoins) + getTrueCoin(countCoins)
					+ " §7(С учётом комиссии " + VendingUtils.getCommissionStringPercent() + ")",
					new Integer[] { 0xFFFFFF, itemsStart + 25, y - 130 });
			if (price != null && price.func_77973_b() == CommonProxy.itemCoin) result.put("§e"
					+ CURRENCY_FORMATTER.format(countCoins) + getTrueCoin(countCoins)
					+ " §7(С учётом комиссии " + VendingUtils.getCommissionStringPercent() + ")",
					new Integer[] { 0xFFFFFF, itemsStart + 25, y - 109 });
			// Sneaking shows the full name with registry number and value; the normal view below
			// uses the shortened getItemDisplayName.
			if (buy != null && buy.func_77973_b() != CommonProxy.itemCoin)
				result.put(getCustomName(buy), new Integer[] { 0xFFFFFF, itemsStart + 25, y - 130 });

			if (price != null && price.func_77973_b() != CommonProxy.itemCoin)
				result.put(getCustomName(price) + " ", new Integer[] { 0xFFFFFF, itemsStart + 25, y - 109 });
		} else {
			if (buy != null && buy.func_77973_b() == CommonProxy.itemCoin) result
					.put("§e" + CURRENCY_FORMATTER.format(countCoins) + getTrueCoin(countCoins), new Integer[] { 0xFFFFFF, itemsStart + 25, y - 130 });
			if (price != null && price.func_77973_b() == CommonProxy.itemCoin) result
					.put("§e" + CURRENCY_FORMATTER.format(countCoins) + getTrueCoin(countCoins), new Integer[] { 0xFFFFFF, itemsStart + 25, y - 109 });
			if (buy != null && buy.func_77973_b() != CommonProxy.itemCoin)
				result.put(getItemDisplayName(buy), new Integer[] { 0xFFFFFF, itemsStart + 25, y - 130 });
			if (price != null && price.func_77973_b() != CommonProxy.itemCoin)
				result.put(getItemDisplayName(price) + " ", new Integer[] { 0xFFFFFF, itemsStart + 25, y - 109 });

			// This hint appears only when not sneaking, near the bottom edge of the panel.
			String shiftStr = "§9Зажми §bSHIFT§9 для подробностей";
			result.put(shiftStr, new Integer[] { 0xFFFFFF, x + 5 - (shiftStr.length() * 5 / 2), y - 6 });
		}
		// рендер предметов
		Minecraft mc = Minecraft.func_71410_x();
		// Icons are drawn here, before renderVendingHint draws the text, so the text ends up over
		// them. Each icon sits a few pixels above its text row.
		RenderItem itemRender = RenderItem.getInstance();

		Profiler profiler = mc.field_71424_I;
		profiler.func_76320_a("hintGuiVending");

		GL11.glPushMatrix();
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		try {
			if (buy != null) {
				RenderHelper.func_74520_c();
				RenderUtils.drawGuiItemNoDepthTest(buy, itemsStart, y - 133, 16.0f, 16.0f);
				itemRender.func_77021_b(mc.field_71466_p, mc.field_71446_o, buy, itemsStart, y - 133);
				RenderHelper.func_74518_a();
			}
		} catch (Exception ignored) {}
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		try {
			if (price != null) {
				RenderHelper.func_74520_c();
				itemRender.func_82406_b(mc.field_71466_p, mc.field_71446_o, price, itemsStart, y - 113);
				itemRender.func_77021_b(mc.field_71466_p, mc.field_71446_o, price, itemsStart, y - 113);
				RenderHelper.func_74518_a();
			}
			// Runs even when price is null, so lighting is always left switched off after the icon
			// block.
			RenderHelper.func_74518_a();
		} catch (Exception ignored) {}

		GL11.glPopMatrix();
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		// Closes the section opened as hintGuiVending; the icon code between is wrapped so its
		// exceptions cannot skip this call.
		profiler.func_76319_b();
		return result;
	}

	String getCustomName(ItemStack st) {
		// Format is display name, a space, the item's registry number, a colon and the
		// func_77960_j value, e.g. "Stone 1:0".
		return st.func_82833_r() + " " + Item.field_150901_e.func_148757_b(st.func_77973_b()) + ":"
				+ st.func_77960_j();
	}

	String getTrueCoin(long coins) {
		// Returns a leading space plus the lower-cased currency name form chosen for the amount,
		// ready to append to a formatted number.
		return " " + CurrencyHandler.getGoldCurrency().getCorrectNameLarge(coins).toLowerCase();
	}

	private String getItemDisplayName(ItemStack itemStack) {
		final int limit = 16;
		String displayName = itemStack.func_82833_r(); // текст по умолчанию — как у предмета

		// Проверка: если это зачарованная книга
		if (itemStack.func_77973_b() instanceof ItemEnchantedBook) {
			// For enchanted books, the second tooltip line replaces the name when there is one.
			List tooltip = itemStack.func_82840_a(Minecraft.func_71410_x().field_71439_g, false);
			if (tooltip.size() > 1) {
				Object secondLineTooltip = tooltip.get(1);
				if (secondLineTooltip instanceof String) {
					displayName = (String) secondLineTooltip;
				}
			}
		}

		// Получаем чистую строку без форматирующих кодов
		String cleaned = EnumChatFormatting.func_110646_a(displayName);
		String prefix = "";

		// Поиск префикса с градиентом
		Matcher matcher = HEX_GRADIENT.matcher(cleaned);
		// The prefix is found in the stripped text but skipped in displayName by length, so this
		// lines up only when no formatting code comes before the prefix.
		if (matcher.find()) {
			prefix = matcher.group();
			cleaned = cleaned.substring(prefix.length());
		}

		// Если название короткое — возвращаем как есть
		if (cleaned.length() <= limit) {
			return displayName;
		}

		// Обрезка текста
		StringBuilder result = new StringBuilder(prefix);
		int visibleCount = 0;

		// Trace: "§6Very Long Golden Sword Name" strips to 27 chars. The loop copies "§6" without
		// counting, takes "Very Long Golden" (16 chars), stops at the 17th, and returns "§6Very
		// Long Golden...".
		for (int i = prefix.length(); i < displayName.length(); i++) {
			char c = displayName.charAt(i);

			// A § at the very end has no code char after it and is counted as visible.
			if (c == '§' && i + 1 < displayName.length()) {
				result.append(c).append(displayName.charAt(i + 1));
				i++;
			} else {
				visibleCount++;
				if (visibleCount > limit) break;
				result.append(c);
			}

		}

		result.append("..."); // Добавить "..."

		return result.toString();
	}

	void drawNumberForItem(FontRenderer fontRenderer, ItemStack stack, int ux, int uy) {
		// Single items and null stacks show no count.
		if (stack == null || stack.field_77994_a < 2) return;
		String line = "" + stack.field_77994_a;
		// Right-aligns the count at ux + 17 and places it at uy + 9.
		int x = ux + 19 - 2 - fontRenderer.func_78256_a(line);
		int y = uy + 6 + 3;
		// Raising z by 50 keeps the number above the item icon; the translate is undone after both
		// passes.
		GL11.glTranslatef(0.0F, 0.0F, 50.0F);
		// Grey shadow one pixel down-right, then white text on top.
		func_73731_b(fontRenderer, line, x + 1, y + 1, 8947848);
		func_73731_b(fontRenderer, line, x, y, 16777215);
		GL11.glTranslatef(0.0F, 0.0F, -50.0F);
	}

	void drawItemsWithLabel(FontRenderer fontRenderer, String label, int x, int y, int colour, ItemStack[] itemStacks,
			boolean drawDescription, int lengthDescription) {
		// Width is label width plus 2, plus 18 per non-null item, or the description width if
		// larger, and x moves left by half to centre. A 40-pixel label with 2 items gives w = 42
		// and width = 78, so x moves left by 39.
		int w = fontRenderer.func_78256_a(StatCollector.func_74838_a(label)) + 2;
		int numOfItems = General.countNotNull(itemStacks);
		int width = drawDescription ? Math.max(w + (18 * numOfItems), lengthDescription)
				: w + (18 * numOfItems);
		x -= width / 2;
		func_73731_b(fontRenderer, StatCollector.func_74838_a(label), x, y, colour);
		for (ItemStack itemStack : itemStacks)
			if (itemStack != null) {
				drawNumberForItem(fontRenderer, itemStack, x + w, y - 4);
				render.func_77015_a(fontRenderer, mc.field_71446_o, itemStack, x + w, y - 4);
				GL11.glDisable(GL11.GL_LIGHTING);
				w += 18;
			}
		y += 20;

		if (drawDescription) {
			// Picks a non-null item by world time, changing every 50 ticks and cycling through
			// numOfItems.
			ItemStack itemStack = General.getNotNull(itemStacks,
					((int) (mc.field_71439_g.field_70170_p.func_72820_D()) / 50) % numOfItems);
			if (itemStack != null) {
				for (Object object : itemStack.func_82840_a(mc.field_71439_g, false).toArray()) {
					final String line = object.toString();
					if (!line.isEmpty()) {
						func_73731_b(fontRenderer, line, x, y, 10526880);
						y += 16;
					}
				}
			}
		}
	}

	void draw(String seller, ItemStack[] soldItems, ItemStack[] boughtItems, boolean inStock, boolean enabled) {
		boolean isSoldEmpty = General.countNotNull(soldItems) == 0;
		boolean isBoughtEmpty = General.countNotNull(boughtItems) == 0;

		// Nothing is drawn when both arrays hold only nulls.
		if (isBoughtEmpty && isSoldEmpty) return;

		ScaledResolution resolution = new ScaledResolution(mc, mc.field_71443_c, mc.field_71440_d);

		FontRenderer fontRenderer = mc.field_71466_p;
		final int width = resolution.func_78326_a();
		final int height = resolution.func_78328_b();
		int linesBought = 0;
		int lengthBought = 0;
		int linesSold = 0;
		int lengthSold = 0;

		// длина и кол-во линий описания предметов для того чтобы красиво
		// расположить предметы
		for (ItemStack sold : boughtItems) {
			if (sold != null) {
				int c = 0;
				for (int i = 0; i < sold.func_82840_a(mc.field_71439_g, false).size(); i++) {
					String tooltip = sold.func_82840_a(mc.field_71439_g, false).get(i).toString();
					if (!tooltip.isEmpty()) c++;
					if (tooltip.length() > lengthBought) lengthBought = fontRenderer
							.func_78256_a(tooltip);
				}

				linesBought = Math.max(linesBought, c);
			}
		}

		for (ItemStack sold : soldItems) {
			if (sold != null) {
				int c = 0;
				for (int i = 0; i < sold.func_82840_a(mc.field_71439_g, false).size(); i++) {
					String tooltip = sold.func_82840_a(mc.field_71439_g, false).get(i).toString();
					if (!tooltip.isEmpty()) c++;
					if (tooltip.length() > lengthSold) lengthSold = fontRenderer.func_78256_a(tooltip);
				}

				linesSold = Math.max(linesBought, c);
				linesBought = Math.max(linesBought, c);
			}
		}

		boolean drawDesc = false;
		int panelWidth = 120;
		// Two sides give height 44 + 16 + 16 = 76 and offset -72; one side gives 44 and -80. For a
		// 270-high screen with both sides, y = 135 - 38 - 72 = 25.
		int panelHeight = 44 + ((isBoughtEmpty || isSoldEmpty) ? 0 : 16);
		int offsetY = -80 + ((isBoughtEmpty || isSoldEmpty) ? 0 : 8);
		if (!drawDesc && !(isBoughtEmpty || isSoldEmpty)) panelHeight += 16;

		int cx = width / 2;
		int x = cx - panelWidth / 2;
		int y = height / 2 - panelHeight / 2 + offsetY;

		{
			GL11.glPushMatrix();
			// Pushed back by 100 in z so the panel lies behind the labels; the matching pop is at
			// the end of the method.
			GL11.glTranslatef(0.0F, 0.0F, -100);
			GL11.glDisable(GL11.GL_LIGHTING);
			func_73733_a(x, y, x + panelWidth, y + panelHeight, 0xC0101010, 0xD0101010);
		}
		func_73732_a(fontRenderer, "Владелец: " + seller, cx, y + 8, 0xFFFFFF);

		// With both sides present, sold items go at y + 26 and bought items at y + 46. A single
		// side uses the accepting or giving-away label at y + 26.
		if (!(isBoughtEmpty || isSoldEmpty)) {
			drawItemsWithLabel(fontRenderer, "gui.vendingBlock.isSelling", cx + (!drawDesc ? 0 : -100),
					y + 26, 10526880, soldItems, drawDesc, lengthSold);
			drawItemsWithLabel(fontRenderer, "gui.vendingBlock.for", cx + (!drawDesc ? 0 : 100),
					y + ((!drawDesc) ? 46 : 26), 10526880, boughtItems, drawDesc, lengthBought);
		} else {
			if (!isBoughtEmpty) drawItemsWithLabel(fontRenderer, "gui.vendingBlock.isAccepting", cx,
					y + 26, 10526880, boughtItems, drawDesc, lengthBought);
			else drawItemsWithLabel(fontRenderer, "gui.vendingBlock.isGivingAway", cx, y + 26, 10526880,
					soldItems, drawDesc, lengthSold);
		}

		// Stock status appears when a side is empty or sales are enabled. Otherwise the disabled
		// text appears, always red, since enabled is false in that branch.
		if (drawDesc || (isBoughtEmpty || isSoldEmpty) || enabled) {
			func_73732_a(fontRenderer, inStock ? "В наличии" : "Товар закончился", cx,
					y + 46 + ((!drawDesc) ? 16 : 0), inStock ? 0x8000 : 0xFF0000);
		} else {
			func_73732_a(fontRenderer, "Продажи отключены", cx, y + 46 + ((!drawDesc) ? 16 : 0),
					enabled ? 0x8000 : 0xFF0000);
		}
		GL11.glDisable(GL11.GL_LIGHTING);

		GL11.glPopMatrix();
	}
}
