/*
 * Client screen for setting up a vending machine tile, with two price fields (without and with
 * commission), a coin-or-item toggle and a direction button. Typing a digit-class key into a field
 * recomputes the other field through VendingUtils and, with the metaprices integration present,
 * lifts both to the item's minimum stack price. Each func_73876_c call reads the tile to show or
 * hide the price fields and cache the minimum unit price, which the draw pass shows next to sale
 * statistics. Button ids go to the server at once, while the no-commission text is sent only from
 * func_146281_b.
 */
package com.elvelix.metawarputils.client.gui;

import com.elvelix.metawarputils.common.MessageHandleGuiButtonPress;
import com.elvelix.metawarputils.common.MessageHandleTextUpdate;
import com.elvelix.metawarputils.common.NetworkHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

import su.ixneren.lib.handlers.currency.CurrencyHandler;
import su.ixneren.lib.utils.IntegrationsUtils;
import su.ixneren.prices.api.PricesApi;
import su.ixneren.prices.common.utils.PricesCode;
import su.ixneren.warputils.common.level.tile.VendingMachineTile;
import su.ixneren.warputils.common.vending.util.VendingUtils;

public class GuiNewVending extends GuiNewVendingClientContainer {
    protected static final ResourceLocation buttonTextures = new ResourceLocation("metawarputils", "textures/vending_gui.png");
    private final VendingMachineTile tile;
    /**
     * Used in both func_73866_w_ and func_146979_b to centre the layout, so both places compute
     * the same guiLeft and guiTop from these values.
     */
    int guiWidth = 256;
    int guiHeight = 256;

    private GuiTextField fieldPriceNoCommission;
    private GuiTextField fieldPriceCommission;
    private GuiButton isCoins;
    private CustomButton buySell;
    /**
     * Starts below zero so the minimum-price lines stay hidden until a fetched value passes the >=
     * 0 check in func_146979_b.
     */
    private double minPricePerOne = Double.NEGATIVE_INFINITY;

    /**
     * The same tile backs the server container, the superclass and this screen.
     */
    public GuiNewVending(InventoryPlayer playerInventory, VendingMachineTile te) {
        super(new ContainerNewVendingServer(playerInventory, te), te);
        tile = te;
    }

    @Override
    public void func_73866_w_() {
        // The button list is appended to after the superclass call, so the ids 0 and 1 below sit
        // alongside whatever it adds.
        super.func_73866_w_();

        final int guiLeft = (this.field_146294_l - guiWidth) / 2;
        final int guiTop = (this.field_146295_m - guiHeight) / 2;

        FontRenderer rend = Minecraft.func_71410_x().field_71466_p;
        // The renderer flag is saved, forced on while the widgets are built, and put back at the
        // end.
        boolean old = rend.func_82883_a();
        rend.func_78264_a(true);

        // Its label is built from the gold currency name in lower case; func_73876_c rebuilds the
        // same string when coin mode turns off, so the two must stay in step.
        isCoins = new TextButton(0, guiLeft + 27, guiTop + 105, 85, 20, I18n
            .func_135052_a(
                "\u0417\u0430 " + CurrencyHandler.getGoldCurrency()
                    .getCurrencyName()
                    .toLowerCase()),
            true, 0);
        this.field_146292_n.add(isCoins);
        buySell = new CustomButton(1, guiLeft + 117, guiTop + 62, 26, 26, "\u041F\u0440\u043E\u0434\u0430\u0436\u0430 / \u0421\u043A\u0443\u043F\u043A\u0430", true, 0);
        this.field_146292_n.add(buySell);
        fieldPriceNoCommission = new GuiTextField(rend, guiLeft + 118, guiTop + 99, 112, 12);
        fieldPriceNoCommission.func_146203_f(18);
        fieldPriceNoCommission.func_146180_a(String.valueOf(tile.getCurrentPrice()));
        // Both fields start with this flag off; func_73876_c switches them on once the tile
        // reports coin mode.
        fieldPriceNoCommission.func_146189_e(false);

        fieldPriceCommission = new GuiTextField(rend, guiLeft + 118, guiTop + 122, 112, 12);
        fieldPriceCommission.func_146203_f(18);
        fieldPriceCommission.func_146180_a(String.valueOf(tile.getCurrentPriceWithCommission()));
        fieldPriceCommission.func_146189_e(false);

        rend.func_78264_a(old);
    }

    /**
     * Unlike updateFieldPrice, this overwrites both fields from the tile even when the text
     * already matches.
     */
    public void onTextFieldUpdate(){
        fieldPriceNoCommission.func_146180_a(String.valueOf(tile.getCurrentPrice()));
        fieldPriceCommission.func_146180_a(String.valueOf(tile.getCurrentPriceWithCommission()));
    }

    /**
     * Writes only when the text differs, so a field already showing the value is left untouched.
     */
    private void updateFieldPrice(GuiTextField field, Object object) {
        String text = String.valueOf(object);
        if (!field.func_146179_b().equals(text))
            field.func_146180_a(text);
    }

    /**
     * A true updateNoCom comes from the commission field: commission is stripped from its text if
     * the tile uses commission, and the result goes into the no-commission field unchanged. A
     * false value reads the no-commission text as is and writes it with commission added into the
     * commission field.
     */
    private void updatePrice(String newText, boolean updateNoCom){
        long noCommission = VendingUtils.removeCommission(newText, updateNoCom && tile.isUseCommission());
        boolean updated = false;
        if (tile.getDisplayItem() != null && IntegrationsUtils.containsDependence("metaprices")) {
            double minValue = PricesApi.getInstance().getStackPrice(tile.getDisplayItem());
            if (minValue >= 0) {
                // The typed value is raised to the rounded-up minimum, so a minimum of 12.3 turns
                // an entered 10 into 13, and both fields are rewritten from it.
                noCommission = Math.max((long) Math.ceil(minValue), noCommission);
                updateFieldPrice(fieldPriceNoCommission, noCommission);
                updateFieldPrice(fieldPriceCommission, VendingUtils.addCommission(noCommission, tile.isUseCommission()));
                updated = true;
            }
        }
        // Reached when there is no display item, no metaprices integration, or a negative minimum;
        // only the opposite field is written then.
        if (!updated)
            updateFieldPrice(updateNoCom ? fieldPriceNoCommission : fieldPriceCommission, VendingUtils.addCommission(noCommission, !updateNoCom && tile.isUseCommission()));
    }

    private void updatePrice(GuiTextField field){
        // The flag is true when the commission field was edited, which selects the
        // strip-commission path above.
        updatePrice(field.func_146179_b(), field == fieldPriceCommission);
    }

    @Override
    protected void func_73869_a(char typed, int id) {
        // The commission field is offered the key first; the no-commission field gets it only if
        // the first declines, and the superclass only if both decline.
        if (isNumber(id)) {
            if (fieldPriceCommission.func_146201_a(typed, id))
                updatePrice(fieldPriceCommission);
            else if (fieldPriceNoCommission.func_146201_a(typed, id))
                updatePrice(fieldPriceNoCommission);
            else
                super.func_73869_a(typed, id);
        }else{
            super.func_73869_a(typed, id);
        }
    }

    /**
     * Accepts ids 1 to 11, 71 to 73, 75 to 77, 79 to 81, and 14, 203, 205 and 211; for example 80
     * passes through the 79 to 81 range, while 12, 74 and 78 return false.
     */
    private boolean isNumber(int id){
        if (id > 0 && id < 12) {
            return true;
        } else if (id >= 79 && id <= 81) {
            return true;
        } else if (id >= 75 && id <= 77) {
            return true;
        } else if (id >= 71 && id <= 73) {
            return true;
        }else return id == 14 || id == 211 || id == 203 || id == 205;
    }

    @Override
    protected void func_73864_a(int x, int y, int touched) {
        // The click goes to the superclass first and then to each field, so both fields see every
        // click.
        super.func_73864_a(x, y, touched);
        fieldPriceNoCommission.func_146192_a(x, y, touched);
        fieldPriceCommission.func_146192_a(x, y, touched);
    }

    @Override
    public void func_73876_c() {
        super.func_73876_c();
        // The superclass call has already run, so only the field and price handling is skipped
        // when there is no tile.
        if (tile == null) {
            return;
        }
        fieldPriceCommission.func_146178_a();
        fieldPriceNoCommission.func_146178_a();
        try {
            // The field visibility flag records the last mode applied, so labels and the direction
            // button change only when the tile's mode differs from it.
            if (tile.isForCoins() && !fieldPriceNoCommission.func_146176_q()) {
                fieldPriceNoCommission.func_146189_e(true);
                fieldPriceCommission.func_146189_e(true);
                isCoins.field_146126_j = "\u0417\u0430 \u043F\u0440\u0435\u0434\u043C\u0435\u0442\u044B";
                buySell.field_146125_m = true;
            } else if (!tile.isForCoins() && fieldPriceNoCommission.func_146176_q()) {
                fieldPriceNoCommission.func_146189_e(false);
                fieldPriceCommission.func_146189_e(false);
                isCoins.field_146126_j = "\u0417\u0430 " + CurrencyHandler.getGoldCurrency().getCurrencyName().toLowerCase();
                buySell.field_146125_m = false;
            }
        }catch (Throwable ignored) {}

        ItemStack displayItem = tile.getDisplayItem();
        if (displayItem == null)
            return;

        // Without a display item or the integration the previous value stays cached.
        if (IntegrationsUtils.containsDependence("metaprices"))
            minPricePerOne = PricesApi.getInstance().getPrice(displayItem);
    }

    @Override
    public void func_146281_b() {
        super.func_146281_b();
        // Runs after the superclass call and sends the no-commission text plus a press with id 99.
        saveChanges();
    }

    @Override
    protected void func_146979_b(int x, int y) {
        super.func_146979_b(x, y);
        GL11.glPushMatrix();
        // Undoing the container offset lets the fields and labels use the same centred coordinates
        // as func_73866_w_.
        GL11.glTranslatef(-this.field_147003_i, -this.field_147009_r, 0.0F);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_BLEND);
        fieldPriceNoCommission.func_146194_f();
        fieldPriceCommission.func_146194_f();

        final int guiLeft = (this.field_146294_l - guiWidth) / 2;
        final int guiTop = (this.field_146295_m - guiHeight) / 2;
        FontRenderer rend = Minecraft.func_71410_x().field_71466_p;
        boolean old = rend.func_82883_a();
        rend.func_78264_a(true);
        // The two labels follow the field visibility flag, so they show only in coin mode.
        if (fieldPriceNoCommission.func_146176_q()) {
            rend.func_78276_b("\u0426\u0435\u043D\u0430 \u0432 \u0437\u043E\u043B\u043E\u0442\u0435: ", guiLeft + 118, guiTop + 90, 0xFFFFFF);
            rend.func_78276_b("\u0426\u0435\u043D\u0430 \u0432 \u0437\u043E\u043B\u043E\u0442\u0435 (\u0441 \u043A\u043E\u043C\u0438\u0441\u0441\u0438\u0435\u0439): ", guiLeft + 118, guiTop + 113, 0xFFFFFF);
        }
        if (IntegrationsUtils.containsDependence("metaprices") && minPricePerOne >= 0 && tile.getDisplayItem() != null){
            int size = tile.getDisplayItem().field_77994_a;
            int height = guiTop + 25;
            // For a stack of 16 the unit line moves up to guiTop + 16 and a second line at guiTop
            // + 25 shows 16 times the unit price; a stack of 1 keeps a single line at guiTop + 25.
            if (size != 1)
                height -= 9;
            this.func_73732_a(rend, "\u041C\u0438\u043D\u0438\u043C\u0430\u043B\u044C\u043D\u0430\u044F \u0446\u0435\u043D\u0430 \u0437\u0430 1 \u0448\u0442: " + PricesCode.formatPrice(minPricePerOne), this.field_146294_l / 2, height, 0xFFFFFF);
            if (size != 1)
                this.func_73732_a(rend, "\u041C\u0438\u043D\u0438\u043C\u0430\u043B\u044C\u043D\u0430\u044F \u0446\u0435\u043D\u0430 \u0437\u0430 " + size + " \u0448\u0442: " + PricesCode.formatPrice(minPricePerOne * size), this.field_146294_l / 2, height + 9, 0xFFFFFF);
        }
        rend.func_78264_a(old);

        // Statistics need at least one slot filled and a non-zero counter, and are drawn after the
        // renderer flag has been restored.
        if ((tile.func_70301_a(0) != null || tile.func_70301_a(1) != null) && tile.getItemsCounter() != 0) {
            // In item-for-item mode each total is the counter times that slot's stack size, so a
            // counter of 5 with 4 items in slot 0 shows 20.
            if (!tile.isForCoins() && tile.func_70301_a(0) != null && tile.func_70301_a(1) != null) {
                this.func_73732_a(rend, "\u00A7n\u00A7o\u0421\u0442\u0430\u0442\u0438\u0441\u0442\u0438\u043A\u0430", guiLeft + 131, guiTop + 231, 0xFFFFFF);
                this.func_73732_a(rend, "\u00A7n\u041F\u0440\u043E\u0434\u0430\u043D\u043E: \u00A7r " + tile.getItemsCounter() * tile.func_70301_a(0).field_77994_a + " " + tile.func_70301_a(0).func_82833_r(), guiLeft + 131, guiTop + 246, 0xFFFFFF);
                this.func_73732_a(rend, "\u00A7n\u041F\u043E\u043B\u0443\u0447\u0435\u043D\u043E: \u00A7r " + tile.getItemsCounter() * tile.func_70301_a(1).field_77994_a + " " + tile.func_70301_a(1).func_82833_r(), guiLeft + 131, guiTop + 261, 0xFFFFFF);
            } else {
                if (tile.isForCoins()) {
                    // In coin mode the coin total is the counter times the tile's current price,
                    // placed on the received line when selling and on the sold line when buying.
                    if (!tile.isPurchase() && tile.func_70301_a(0) != null) {
                        this.func_73732_a(rend, "\u00A7n\u00A7o\u0421\u0442\u0430\u0442\u0438\u0441\u0442\u0438\u043A\u0430", guiLeft + 131, guiTop + 231, 0xFFFFFF);
                        this.func_73732_a(rend, "\u00A7n\u041F\u0440\u043E\u0434\u0430\u043D\u043E: \u00A7r " + tile.getItemsCounter() * tile.func_70301_a(0).field_77994_a + " " + tile.func_70301_a(0).func_82833_r(), guiLeft + 131, guiTop + 246, 0xFFFFFF);
                        this.func_73732_a(rend, "\u00A7n\u041F\u043E\u043B\u0443\u0447\u0435\u043D\u043E: \u00A7r " + tile.getItemsCounter() * tile.getCurrentPrice() + " coins", guiLeft + 131, guiTop + 261, 0xFFFFFF);
                    } else if (tile.isPurchase() && tile.func_70301_a(1) != null) {
                        this.func_73732_a(rend, "\u00A7n\u00A7o\u0421\u0442\u0430\u0442\u0438\u0441\u0442\u0438\u043A\u0430", guiLeft + 131, guiTop + 231, 0xFFFFFF);
                        this.func_73732_a(rend, "\u00A7n\u041F\u0440\u043E\u0434\u0430\u043D\u043E: \u00A7r " + tile.getItemsCounter() * tile.getCurrentPrice() + " coins", guiLeft + 131, guiTop + 246, 0xFFFFFF);
                        this.func_73732_a(rend, "\u00A7n\u041F\u043E\u043B\u0443\u0447\u0435\u043D\u043E: \u00A7r " + tile.getItemsCounter() * tile.func_70301_a(1).field_77994_a  + " " + tile.func_70301_a(1).func_82833_r(), guiLeft + 131, guiTop + 261, 0xFFFFFF);
                    }
                }
            }
        }
        GL11.glPopMatrix();
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        // Only the button id and the tile are sent; the server decides what the press changes.
        NetworkHandler.INSTANCE.sendToServer(new MessageHandleGuiButtonPress(tile, button.field_146127_k));
    }

    @Override
    public boolean func_73868_f() {
        // Always returns false, replacing the inherited result.
        return false;
    }

    private void saveChanges(){
        // Only the no-commission text is sent, under id 0; the commission field's text is never
        // sent.
        NetworkHandler.INSTANCE.sendToServer(new MessageHandleTextUpdate(tile, 0, this.fieldPriceNoCommission.func_146179_b()));
        NetworkHandler.INSTANCE.sendToServer(new MessageHandleGuiButtonPress(tile, 99));
    }
}
