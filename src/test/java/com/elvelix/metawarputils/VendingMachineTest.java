/*
 * Tests the vending machine. It covers the placement variants, setup through the machine's screen,
 * trades for gold or for items, the stock count done on tick, refusals, the click cooldown and the
 * configured commission. Each test resets the game, places a machine at 0, 64, 0 owned by a second
 * player, and sets a buffer chest directly above it to hold stock and payments. The default player
 * is the buyer. Balances live in the external balance handler, keyed by UUID string in the gold
 * currency. With the default commission of 20 percent, a base price of 100 costs 120.
 */
package com.elvelix.metawarputils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elvelix.metawarputils.client.gui.GuiNewVending;
import com.elvelix.metawarputils.common.CommonProxy;
import com.elvelix.metawarputils.common.MessageHandleGuiButtonPress;
import com.elvelix.metawarputils.common.MessageHandleTextUpdate;
import com.elvelix.metawarputils.common.NetworkHandler;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import org.junit.Before;
import org.junit.Test;

import appeng.tile.misc.TileInterface;
import appeng.util.item.AEItemStack;
import su.ixneren.lib.handlers.currency.CurrencyHandler;
import su.ixneren.lib.handlers.injection.BalanceHandler;
import su.ixneren.lib.handlers.injection.PlayerHandler;
import su.ixneren.prices.api.PricesApi;
import su.ixneren.warputils.common.level.tile.VendingMachineTile;

public class VendingMachineTest {
    private static final Item IRON = Items.field_151042_j, GOLD = Items.field_151043_k;
    /**
     * The exact chat line sent after a successful trade, formatting codes included.
     */
    private static final String OK = "\u00A78[\u00A7bОбменник\u00A78] \u00A72Покупка успешно совершена";
    private VendingMachineTile tile;
    private IInventory chest;
    private EntityPlayer buyer, owner;

    @Before
    public void setUp() throws Exception {
        TestGame.reset();
        owner = TestGame.newPlayer("Bob");
        buyer = TestGame.player;
        // Item damage 0 places the commission variant, owned by the second player.
        tile = place(owner, 0);
        TestGame.server.func_147449_b(0, 65, 0, CommonProxy.bufferChest);
        chest = (IInventory) TestGame.server.func_147438_o(0, 65, 0);
    }

    private VendingMachineTile place(EntityPlayer placer, int damage) {
        // Clicking the top of 0, 63, 0 puts the machine at 0, 64, 0. The item damage chooses the
        // variant.
        new ItemStack(CommonProxy.vending, 1, damage).func_77943_a(placer, TestGame.server, 0, 63, 0, 1, 0.5F, 1F, 0.5F);
        return (VendingMachineTile) TestGame.server.func_147438_o(0, 64, 0);
    }

    /**
     * Slot 0 holds the item the machine trades out and slot 1 the item it takes in. The price is
     * the base price, before commission.
     */
    private void setUp(ItemStack sold, ItemStack paid, boolean forCoins, boolean purchase, long price) {
        tile.func_70299_a(0, sold);
        tile.func_70299_a(1, paid);
        tile.setForCoins(forCoins);
        tile.setPurchase(purchase);
        tile.setCurrentPrice(price);
    }

    private void click(EntityPlayer player) {
        // The buyer's activation attempts a trade, while the owner's opens the setup screen.
        CommonProxy.vending.func_149727_a(TestGame.server, 0, 64, 0, player, 1, 0.5F, 1F, 0.5F);
    }

    private static long balance(EntityPlayer player) {
        return BalanceHandler.getBalance(player.func_110124_au().toString(), CurrencyHandler.getGoldCurrency());
    }

    private static void setBalance(EntityPlayer player, long balance) {
        BalanceHandler.setBalance(player.func_110124_au().toString(), balance, CurrencyHandler.getGoldCurrency());
    }

    private static long awaitBalance(EntityPlayer player, long expected) throws InterruptedException {
        // The counterparty's credit arrives asynchronously. This polls up to 100 times, 10 ms
        // apart, about one second, and returns whatever the balance is at the end.
        for (int i = 0; i < 100 && balance(player) != expected; i++) Thread.sleep(10);
        return balance(player);
    }

    private static int count(IInventory inventory, Item item) {
        int count = 0;
        // Sums stack sizes of the given item over every slot and skips empty slots.
        for (int i = 0; i < inventory.func_70302_i_(); i++)
            if (inventory.func_70301_a(i) != null && inventory.func_70301_a(i).func_77973_b() == item) count += inventory.func_70301_a(i).field_77994_a;
        return count;
    }

    private static void tick(int ticks) {
        // Ticking the server world is what drives the machine's periodic work.
        for (int i = 0; i < ticks; i++) TestGame.server.func_72835_b();
    }

    private String lastChat(EntityPlayer player) {
        // Fails with an index error if the player has received no chat.
        return player.receivedChat.get(player.receivedChat.size() - 1);
    }

    @Test
    public void placingEachVariantSetsCommissionAndOwner() throws Exception {
        // Damage 0 gives block metadata 0 with commission on.
        assertEquals(0, TestGame.server.func_72805_g(0, 64, 0));
        assertTrue(tile.isUseCommission());
        assertEquals(owner.func_110124_au().toString(), tile.getOwnerUUID());
        // The owner is synced to the client copy.
        assertEquals(tile.getOwnerUUID(), ((VendingMachineTile) TestGame.client.func_147438_o(0, 64, 0)).getOwnerUUID());
        TestGame.server.func_147468_f(0, 64, 0);
        // After the block is removed, damage 1 places a machine without commission and with
        // metadata 1.
        assertFalse(place(owner, 1).isUseCommission());
        assertEquals(1, TestGame.server.func_72805_g(0, 64, 0));
        List<ItemStack> listed = new ArrayList<ItemStack>();
        MetaWarpUtils.tabMetaWarp.func_78018_a(listed);
        int variants = 0;
        // Each listed damage value sets one bit, so 3 means the tab lists exactly damages 0 and 1.
        for (ItemStack stack : listed) if (stack.func_77973_b() == Item.func_150898_a(CommonProxy.vending)) variants |= 1 << stack.func_77960_j();
        assertEquals(3, variants);
    }

    @Test
    public void ownerSetsTheMachineUpThroughItsScreen() {
        // The placer becomes the owner, so here the buyer owns the machine and a click opens its
        // screen instead of trading.
        tile = place(buyer, 0);
        click(buyer);
        GuiScreen screen = Minecraft.func_71410_x().field_71462_r;
        assertTrue(screen instanceof GuiNewVending);
        buyer.field_71071_by.func_70437_b(new ItemStack(IRON, 16));
        // Clicking slot 0 with 16 iron on the cursor sets the machine's slot to 16 while the
        // cursor keeps its stack, so the slot takes a copy.
        buyer.field_71070_bA.func_75144_a(0, 0, 0, buyer);
        assertEquals(16, tile.func_70301_a(0).field_77994_a);
        assertEquals(16, buyer.field_71071_by.func_70445_o().field_77994_a);
        // These clicks switch the machine to coins and to purchase mode, as the checks below show.
        screen.handleClick(120, 100, 0);
        screen.func_73876_c();
        screen.handleClick(210, 60, 0);
        screen.handleClick(210, 118, 0);
        screen.handleKey('\b', 14);
        // Uses LWJGL key codes: '1' to '9' are 2 to 10 and '0' is 11. Typing 120 yields a base
        // price of 100, which is 120 with commission, so this field takes the price with
        // commission included.
        for (char digit : "120".toCharArray()) screen.handleKey(digit, digit == '0' ? 11 : digit - '0' + 1);
        // The new values are checked after the screen closes, on both the server tile and its
        // client copy.
        Minecraft.func_71410_x().func_147108_a(null);
        VendingMachineTile client = (VendingMachineTile) TestGame.client.func_147438_o(0, 64, 0);
        for (VendingMachineTile each : new VendingMachineTile[] {tile, client}) {
            assertTrue(each.isForCoins());
            assertTrue(each.isPurchase());
            assertEquals(100, each.getCurrentPrice());
            assertEquals(120, each.getCurrentPriceWithCommission());
        }
    }

    @Test
    public void thePriceModsMinimumRaisesALowerPrice() {
        tile = place(buyer, 0);
        setUp(new ItemStack(IRON, 16), null, true, false, 0);
        // The price table gives iron 2.5 per item, and the machine sells a stack of 16.
        PricesApi.getInstance().setPrice(new ItemStack(IRON), 2.5);
        try {
            for (boolean installed : new boolean[] {false, true}) {
                // Runs once as if the price mod were absent and once as if it were present.
                Loader.instance().setModLoaded("metaprices", installed);
                ((VendingMachineTile) TestGame.client.func_147438_o(0, 64, 0)).setCurrentPrice(0);
                click(buyer);
                GuiScreen screen = Minecraft.func_71410_x().field_71462_r;
                screen.handleClick(210, 95, 0);
                screen.handleKey('5', 6);
                Minecraft.func_71410_x().func_147108_a(null);
                // Without the mod the typed 5 stands. With it, the price is raised to 16 × 2.5 =
                // 40.
                assertEquals(installed ? 40 : 5, tile.getCurrentPrice());
            }
        } finally {
            // The price table entry and the mod flag are static, so they are reset even when an
            // assertion fails.
            PricesApi.getInstance().setPrice(new ItemStack(IRON), -1);
            Loader.instance().setModLoaded("metaprices", false);
        }
    }

    @Test
    public void aPlayerWhoIsNotTheOwnerChangesNothingThroughTheMessages() {
        setUp(new ItemStack(IRON, 1), null, false, false, 7);
        // Messages sent on the client connection come from the default player, who does not own
        // this machine.
        NetworkHandler.INSTANCE.sendToServer(new MessageHandleGuiButtonPress(tile, 0));
        NetworkHandler.INSTANCE.sendToServer(new MessageHandleTextUpdate(tile, 0, "999"));
        assertFalse(tile.isForCoins());
        assertEquals(7, tile.getCurrentPrice());
    }

    @Test
    public void sellingForGoldMovesStockGoldAndTheClientInventory() throws Exception {
        // Selling: the machine gives 16 iron for a base price of 100 gold.
        setUp(new ItemStack(IRON, 16), null, true, false, 100);
        chest.func_70299_a(0, new ItemStack(IRON, 32));
        setBalance(buyer, 200);
        setBalance(owner, 0);
        click(buyer);
        assertEquals(OK, lastChat(buyer));
        // The buyer pays the commission, 200 − 120 = 80, while the owner is credited only the base
        // 100.
        assertEquals(80, balance(buyer));
        assertEquals(100, awaitBalance(owner, 100));
        // The 16 iron came out of the chest's 32.
        assertEquals(16, count(chest, IRON));
        assertEquals(16, count(buyer.field_71071_by, IRON));
        assertEquals(16, count(TestGame.clientPlayer.field_71071_by, IRON));
        // The trade counter counts completed trades.
        assertEquals(1, tile.getItemsCounter());
        // The sound is recorded with its name and the machine's position.
        assertEquals("vending:cha-ching@0,64,0", TestGame.server.playedSounds.get(0));
    }

    @Test
    public void buyingForGoldTakesTheHeldStackIntoTheChest() throws Exception {
        // Purchase mode: the machine takes 8 iron and pays 100 gold.
        setUp(null, new ItemStack(IRON, 8), true, true, 100);
        // Slot 0 is the held item, which is what the machine takes.
        buyer.field_71071_by.func_70299_a(0, new ItemStack(IRON, 8));
        setBalance(owner, 500);
        setBalance(buyer, 0);
        click(buyer);
        assertEquals(OK, lastChat(buyer));
        // Here the owner pays the commission, 500 − 120 = 380, and the buyer is credited 100.
        assertEquals(380, balance(owner));
        assertEquals(100, awaitBalance(buyer, 100));
        // The held stack is gone on both the server and the client player.
        assertNull(buyer.field_71071_by.func_70448_g());
        assertNull(TestGame.clientPlayer.field_71071_by.func_70448_g());
        assertEquals(8, count(chest, IRON));
    }

    @Test
    public void tradingItemsForItemsUsesTheChestBothWays() {
        // Item for item: 4 iron for 1 gold, with no coins involved.
        setUp(new ItemStack(IRON, 4), new ItemStack(GOLD, 1), false, false, 0);
        chest.func_70299_a(0, new ItemStack(IRON, 4));
        buyer.field_71071_by.func_70299_a(0, new ItemStack(GOLD, 2));
        click(buyer);
        assertEquals(OK, lastChat(buyer));
        // One of the two held gold was taken as payment.
        assertEquals(1, buyer.field_71071_by.func_70448_g().field_77994_a);
        assertEquals(4, count(buyer.field_71071_by, IRON));
        assertEquals(4, count(TestGame.clientPlayer.field_71071_by, IRON));
        // The chest gave up all 4 iron and kept the 1 gold.
        assertEquals(0, count(chest, IRON));
        assertEquals(1, count(chest, GOLD));
        assertEquals(1, tile.getItemsCounter());
    }

    @Test
    public void anOwnerlessMachineTradesWithTheServer() {
        // Setting the block directly, rather than placing its item, leaves the machine without an
        // owner.
        TestGame.server.func_147449_b(0, 64, 0, CommonProxy.vending);
        tile = (VendingMachineTile) TestGame.server.func_147438_o(0, 64, 0);
        // The chest above is empty, yet the trade succeeds: without an owner, the goods do not
        // come from stock.
        setUp(new ItemStack(IRON, 4), new ItemStack(GOLD, 1), false, false, 0);
        buyer.field_71071_by.func_70299_a(0, new ItemStack(GOLD, 1));
        click(buyer);
        assertEquals(OK, lastChat(buyer));
        assertEquals(0, count(buyer.field_71071_by, GOLD));
        assertEquals(4, count(buyer.field_71071_by, IRON));
    }

    @Test
    public void theTickCountsStockAndTellsTheClient() {
        setUp(new ItemStack(IRON, 16), null, true, false, 100);
        chest.func_70299_a(0, new ItemStack(IRON, 40));
        // The stock count is refreshed by the tick; 20 ticks are run to reach it.
        tick(20);
        VendingMachineTile client = (VendingMachineTile) TestGame.client.func_147438_o(0, 64, 0);
        // 40 iron makes 2 whole lots of 16, rounded down.
        assertEquals(2, tile.getItemsNearCounter());
        assertEquals(2, client.getItemsNearCounter());
        assertTrue(client.isHasItemsNear());
    }

    @Test
    public void stockCountsAnMEInterfaceBesideOtherBlocksAndTheOwnersGold() {
        setUp(new ItemStack(IRON, 16), null, true, false, 100);
        chest.func_70299_a(0, new ItemStack(IRON, 20));
        TileInterface me = new TileInterface();
        // An ME interface holding 30 iron is put beside the machine at −1, 64, 0.
        me.getProxy().getStorage().getItemInventory().getStorageList().add(AEItemStack.create(new ItemStack(IRON, 30)));
        TestGame.server.func_147455_a(-1, 64, 0, me);
        // A second machine sits beside the first, and it contributes nothing to the count.
        TestGame.server.func_147449_b(0, 64, 1, CommonProxy.vending);
        // The interface is counted only while the mod is flagged as loaded, and the finally block
        // unflags it even on failure.
        Loader.instance().setModLoaded("appliedenergistics2", true);
        try {
            tick(20);
        } finally {
            Loader.instance().setModLoaded("appliedenergistics2", false);
        }
        // (20 + 30) / 16 gives 3 lots.
        assertEquals(3, tile.getItemsNearCounter());
        tick(20);
        // With the mod unflagged only the chest counts: 20 / 16 gives 1.
        assertEquals(1, tile.getItemsNearCounter());
        // In purchase mode the count uses the owner's gold instead: 400 / 120 gives 3, so the
        // price with commission is what is divided.
        tile.setPurchase(true);
        setBalance(owner, 400);
        tick(20);
        assertEquals(3, tile.getItemsNearCounter());
    }

    @Test
    public void aNameOnlyOwnerIsResolvedByTheTick() {
        NBTTagCompound save = new NBTTagCompound();
        tile.func_145841_b(save);
        // Strips both owner keys so that only the bare name under "owner" remains.
        save.func_82580_o("owner_name");
        save.func_82580_o("owner_uuid");
        save.func_74778_a("owner", "Bob");
        // Registers the name to UUID lookup that the tick can resolve against.
        PlayerHandler.addPlayer("Bob", owner.func_110124_au().toString());
        tile.func_145839_a(save);
        // A second save and load checks that the name-only owner survives a round trip before it
        // is resolved.
        tile.func_145841_b(save = new NBTTagCompound());
        tile.func_145839_a(save);
        // A single tick is enough to turn the name into the owner's UUID.
        TestGame.server.func_72835_b();
        assertEquals(owner.func_110124_au().toString(), tile.getOwnerUUID());
    }

    @Test
    public void eachTradeRefusesWithItsOwnLineAndMovesNothing() {
        setUp(new ItemStack(IRON, 16), null, true, false, 100);
        setBalance(buyer, 1000);
        // The first refusal is for an empty chest, with no stock at all.
        click(buyer);
        assertEquals("\u00A78[\u00A7bОбменник\u00A78] \u00A77Товар закончился, обратитесь к продавцу", lastChat(buyer));
        chest.func_70299_a(0, new ItemStack(IRON, 16));
        // Stock is now present, but 50 is less than the 120 the trade costs.
        setBalance(buyer, 50);
        // Ten ticks pass the click cooldown before the next attempt.
        tick(10);
        click(buyer);
        assertEquals("\u00A78[\u00A7bОбменник\u00A78] \u00A77У Вас недостаточно золота", lastChat(buyer));
        // Fills all 36 main slots with full gold stacks, so there is no room for the 16 iron.
        for (int i = 0; i < 36; i++) buyer.field_71071_by.field_70462_a[i] = new ItemStack(GOLD, 64);
        tick(10);
        click(buyer);
        assertEquals("\u00A78[\u00A7bОбменник\u00A78] \u00A77В вашем инвентаре закончилось место.", lastChat(buyer));
        // Switches to buying 8 iron while the held stack is gold, which is the wrong item.
        setUp(null, new ItemStack(IRON, 8), true, true, 100);
        tick(10);
        click(buyer);
        assertEquals("\u00A78[\u00A7bОбменник\u00A78] \u00A77Предмет в руке не соответствует нужному", lastChat(buyer));
        // Holding the right item now, the buyer is refused because the owner's 10 cannot cover
        // 120.
        buyer.field_71071_by.func_70299_a(0, new ItemStack(IRON, 8));
        setBalance(owner, 10);
        tick(10);
        click(buyer);
        assertEquals("\u00A78[\u00A7bОбменник\u00A78] \u00A77У продавца недостаточно золота", lastChat(buyer));
        // None of the refusals moved stock or gold.
        assertEquals(16, count(chest, IRON));
        assertEquals(50, balance(buyer));
        assertEquals(10, balance(owner));
    }

    @Test
    public void aSecondClickWithinTheCooldownDoesNothing() {
        setUp(new ItemStack(IRON, 1), new ItemStack(GOLD, 1), false, false, 0);
        chest.func_70299_a(0, new ItemStack(IRON, 2));
        buyer.field_71071_by.func_70299_a(0, new ItemStack(GOLD, 2));
        // Both clicks fall in the same tick. The stock and the held gold suffice for two trades,
        // so only the cooldown stops the second.
        click(buyer);
        click(buyer);
        assertEquals(1, tile.getItemsCounter());
        // After 10 ticks the cooldown has passed and the next click trades.
        tick(10);
        click(buyer);
        assertEquals(2, tile.getItemsCounter());
    }

    @Test
    public void theCommissionIsTheConfigs() throws Exception {
        Path config = new File(TestGame.config, "metawarputils/vending.cfg").toPath();
        // Overwrites the config with a commission of 10 and reruns preInit to reread it, so 100
        // becomes 110.
        Files.write(config, "commission=10\n".getBytes(StandardCharsets.UTF_8));
        try {
            MetaWarpUtils.proxy.preInit(new FMLPreInitializationEvent(TestGame.config));
            tile.setCurrentPrice(100);
            assertEquals(110, tile.getCurrentPriceWithCommission());
        } finally {
            // The config directory is shared by the whole JVM, so the default 20 is restored and
            // reloaded even on failure.
            Files.write(config, "commission=20\n".getBytes(StandardCharsets.UTF_8));
            MetaWarpUtils.proxy.preInit(new FMLPreInitializationEvent(TestGame.config));
        }
    }
}
