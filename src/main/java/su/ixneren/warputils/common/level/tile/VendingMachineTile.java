/*
 * A server-side vending machine block entity that sells or buys items for gold or for other items,
 * using the six face-adjacent containers as its stock and till. A server click is routed by
 * onClick into one of several trade paths: item-for-item, player pays gold, or owner pays gold for
 * the player's held item. Each path first checks room, stock and payment without changing
 * anything, then moves items and gold and syncs the changed player slot. func_145845_h counts down
 * the shared trade cooldown, resolves a name-only owner to a UUID, and periodically recounts stock
 * so nearby clients can be told. The same readSyncNBT/writeSyncNBT pair serves both saving and
 * client update packets, so clients mirror the saved fields.
 */
package su.ixneren.warputils.common.level.tile;

import com.elvelix.metawarputils.MetaWarpUtils;
import com.elvelix.metawarputils.common.CommonProxy;
import com.elvelix.metawarputils.common.MessageToUpdateInv;
import com.elvelix.metawarputils.common.MessageUpdateVendingStock;
import com.elvelix.metawarputils.common.NetworkHandler;
import com.elvelix.metawarputils.common.VanillaPacketDispatcher;

import appeng.tile.misc.TileInterface;

import cpw.mods.fml.common.network.NetworkRegistry;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.ISidedInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ChatComponentText;

import org.jetbrains.annotations.Nullable;

import ru.justagod.cutter.invoke.Invoke;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

import su.ixneren.lib.handlers.currency.CurrencyHandler;
import su.ixneren.lib.handlers.injection.BalanceHandler;
import su.ixneren.lib.handlers.injection.PlayerHandler;
import su.ixneren.warputils.common.level.helpers.AE2IntegrationHelper;
import su.ixneren.warputils.common.vending.util.VendingUtils;

public class VendingMachineTile extends TileEntity implements ISidedInventory, IAnimatable {

    public static final String VENDING_MACHINE_LABEL = "\u00A78[\u00A7bОбменник\u00A78]";
    public static final ItemStack COIN_ITEM = new ItemStack(CommonProxy.itemCoin);
    /**
     * Offsets of the six face neighbours. Loops scan them in this order (up, down, +x, -x, +z,
     * -z), and the first container that fits wins.
     */
    static final int[][] CHECK_COORDINATES = {{0, 1, 0}, {0, -1, 0}, {1, 0, 0}, {-1, 0, 0}, {0, 0, 1}, {0, 0, -1}};
    /** Ticks between two trades of one machine, and between two stock checks. */
    static final int TRADE_COOLDOWN = 10;
    static final int STOCK_CHECK_INTERVAL = 20;

    /**
     * Animation factory passed to GeckoLib through getFactory; registerControllers adds no
     * controllers.
     */
    private final AnimationFactory factory = new AnimationFactory(this, true);

    /**
     * Only slots 0 and 1 are used. In item mode slot 0 is the sold stack and slot 1 the price; in
     * gold-purchase mode slot 1 is the stack the owner buys. readSyncNBT replaces the array with
     * one of func_70302_i_ entries, which is 2.
     */
    private ItemStack[] chestContents = new ItemStack[72];
    /**
     * Net open count, changed by ±1 in triggerPlayerUsageChange and sent as the data of block
     * event 1.
     */
    private int playersUsing;
    private String ownerName;
    private String ownerUUID;
    private boolean forCoins;
    private long currentPrice;
    private boolean purchase;

    /**
     * Set to TRADE_COOLDOWN by each accepted click, even one whose trade then fails, and lowered
     * by one on each server call of func_145845_h.
     */
    private int currentCooldown;
    /**
     * Number of completed trades; each success path adds one, and it is saved under "counted".
     */
    private int itemsCounter;
    private boolean hasItemsNear;
    /**
     * Stock found by the last countStock; together with hasItemsNear it decides whether a stock
     * message needs sending.
     */
    private long itemsNearCounter = 0;
    /**
     * Calls since the last stock check; reset to 0 when it reaches STOCK_CHECK_INTERVAL.
     */
    private int cdCheckHasItem;
    private boolean useCommission = true;


    public static void dispatchTEToNearbyPlayers(TileEntity tile) {
        VanillaPacketDispatcher.dispatchTEToNearbyPlayers(tile);
    }

    /**
     * With useCommission off the stored price is returned unchanged. This is the amount the player
     * is charged, or the owner pays, in the gold modes.
     */
    public long getCurrentPriceWithCommission() {
        return useCommission ? VendingUtils.addCommission(currentPrice) : currentPrice;
    }

    public Boolean getHasItemNear() {
        return isHasItemsNear();
    }

    /**
     * A null player leaves the current owner unchanged. The UUID is stored as its string form
     * because onClick and func_70300_a compare against the player's UUID toString.
     */
    public void setOwner(EntityPlayer player) {
        if (player != null) {
            this.ownerName = player.func_70005_c_();
            this.ownerUUID = String.valueOf(player.func_110124_au());
        }
    }

    private void decreaseCooldown() {
        if (currentCooldown > 0) {
            currentCooldown--;
        }
    }

    /**
     * Runs on every server call but only acts when a name was loaded without a UUID, as from the
     * "owner" tag. On success the UUID is stored and clients are updated. If the lookup returns
     * null or throws, the name is dropped, so the machine becomes ownerless and later paths use
     * the server side.
     */
    private void updateOwnerUUID() {
        if (ownerName != null && ownerUUID == null) {
            try {
                String checkUUID = PlayerHandler.getUUID(this.ownerName);
                if (checkUUID != null) {
                    this.ownerUUID = checkUUID;
                    dispatchTEToNearbyPlayers(this);
                } else this.ownerName = null;
            } catch (Exception e) {
                this.ownerName = null;
            }
        }
    }

    /**
     * A click on the server: the owner gets the settings screen; anyone else trades by the mode, once per cooldown.
     */
    public void onClick(EntityPlayer player) {
        // The owner never trades with their own machine; they get GUI 0 at this block instead.
        if (player.func_110124_au().toString().equals(ownerUUID)) {
            player.openGui(MetaWarpUtils.instance, 0, field_145850_b, field_145851_c, field_145848_d, field_145849_e);
            return;
        }
        // The required slot depends on the mode: slot 1 when buying for gold, slot 0 otherwise.
        // The cooldown is set before the trade runs, so failed attempts are also rate-limited.
        if (currentCooldown > 0 || func_70301_a(isForCoins() && isPurchase() ? 1 : 0) == null) return;
        currentCooldown = TRADE_COOLDOWN;
        // Not for coins means item for item, with slot 0 sold and slot 1 as price. For coins
        // without purchase, the player pays gold for slot 0. For coins with purchase, the owner
        // pays gold for the slot 1 item held by the player.
        if (!isForCoins()) playerTrades(player, func_70301_a(0), func_70301_a(1));
        else if (!isPurchase()) playerPays(player, func_70301_a(0), getCurrentPriceWithCommission());
        else ownerPays(player, func_70301_a(1), getCurrentPriceWithCommission());
    }

    @Override
    public void func_145845_h() {
        // All work is skipped when field_72995_K is set, so trades and stock messages come only
        // from the server instance.
        if (field_145850_b.field_72995_K) return;
        decreaseCooldown();
        updateOwnerUUID();
        if (++cdCheckHasItem < STOCK_CHECK_INTERVAL) return;
        cdCheckHasItem = 0;
        long stock = countStock();
        // Reads as hasItemsNear == (stock > 0), because == binds looser than >. A message is sent
        // only when the count or the in-stock flag changed. Example: stock moving from 3 to 5
        // sends one, while staying at 5 sends nothing.
        if (stock == itemsNearCounter && hasItemsNear == stock > 0) return;
        setItemsNearCounter(stock);
        setHasItemsNear(stock > 0);
        // Sent only to players within 64 blocks of the block centre in the same dimension.
        NetworkHandler.INSTANCE.sendToAllAround(new MessageUpdateVendingStock(this), new NetworkRegistry.TargetPoint(field_145850_b.field_73011_w.field_76574_g, field_145851_c + 0.5, field_145848_d + 0.5, field_145849_e + 0.5, 64));
    }

    /**
     * When buying for gold, the trades the owner's gold allows; else the lots of slot 0 in the neighbouring
     * containers (an ME interface counting its network's stock when Applied Energistics is loaded).
     */
    private long countStock() {
        // getStackInSlotAdvanced returns the shared COIN_ITEM instance in gold-purchase mode, so
        // the identity test below detects that mode rather than comparing item contents.
        ItemStack buy = getStackInSlotAdvanced(0);
        if (buy == COIN_ITEM)
            return ownerUUID == null ? 0 : getAvailableTrades(BalanceHandler.getBalance(ownerUUID, CurrencyHandler.getGoldCurrency()));
        if (buy == null) return 0;
        long count = 0;
        TileEntity network = null;
        for (int[] coordinates : CHECK_COORDINATES) {
            TileEntity te = this.field_145850_b.func_147438_o(this.field_145851_c + coordinates[0], this.field_145848_d + coordinates[1], this.field_145849_e + coordinates[2]);
            // If several ME interfaces touch the block, only the last one in scan order is kept.
            // An interface is not read as an ordinary inventory when Applied Energistics is
            // available.
            if (MetaWarpUtils.isAppliedAvailable() && te instanceof TileInterface) network = te;
            else if (te instanceof IInventory && !(te instanceof VendingMachineTile)) {
                IInventory inventory = (IInventory) te;
                for (int i = 0; i < inventory.func_70302_i_(); i++) {
                    ItemStack stack = inventory.func_70301_a(i);
                    if (stack != null && stack.func_77969_a(buy) && ItemStack.func_77970_a(stack, buy)) count += stack.field_77994_a;
                }
            }
        }
        // Without Applied Energistics, total items become whole lots. Example: 40 matching items
        // with a 16-item lot gives 40 / 16 = 2.
        return MetaWarpUtils.isAppliedAvailable() ? AE2IntegrationHelper.doVendingMachineAppliedIntegrationLogic(network, buy, count) : count / buy.field_77994_a;
    }

    /**
     * Whole trades the balance can pay for at the commission price. Example: balance 99 and price
     * 100 give 0, and a price of 0 also gives 0 rather than dividing.
     */
    private long getAvailableTrades(long balance) {
        long price = getCurrentPriceWithCommission();
        return ((balance > 0) && (price > 0) && (balance >= price)) ? balance / price : 0;
    }

    private void playerPays(EntityPlayer player, ItemStack buyStack, long price) {
        // Dry run only: nothing is given until payment and stock are confirmed.
        if (!checkPlayerInv(buyStack, player, false)) {
            player.func_146105_b(new ChatComponentText(VENDING_MACHINE_LABEL + " \u00A77В вашем инвентаре закончилось место."));
            return;
        }
        // Both owner fields must be set. A machine with only a name, or none, sells from the
        // server without touching containers.
        if (ownerUUID != null && ownerName != null) playerPaysOwner(player, buyStack, price);
        else playerPaysServer(player, buyStack, price);
    }

    /**
     * Stock is checked in a neighbour before gold is withdrawn, so the player is never charged
     * when no container holds a full lot. Only the first container that can supply the lot is
     * used.
     */
    private void playerPaysOwner(EntityPlayer player, ItemStack buyStack, long price) {
        for (int[] coordinates : CHECK_COORDINATES) {
            TileEntity te = this.field_145850_b.func_147438_o(this.field_145851_c + coordinates[0], this.field_145848_d + coordinates[1], this.field_145849_e + coordinates[2]);
            int slotTake = putItemInContainer(te, buyStack.func_77946_l(), false, false);
            if (slotTake != -1) {
                if (!BalanceHandler.withdraw(player.func_146103_bH().getId(), price, CurrencyHandler.getGoldCurrency())) {
                    player.func_146105_b(new ChatComponentText(VENDING_MACHINE_LABEL + " \u00A77У Вас недостаточно золота"));
                    return;
                }
                // The owner's deposit runs asynchronously on the mod executor after the
                // synchronous withdrawal. The owner gets the price with commission removed when
                // useCommission is on.
                CompletableFuture.runAsync(() -> BalanceHandler.deposit(ownerUUID, VendingUtils.removeCommission(price, useCommission), CurrencyHandler.getGoldCurrency()), MetaWarpUtils.getExecutorService());
                putItemInContainer(te, buyStack.func_77946_l(), true, false);
                // The room was confirmed in playerPays, so this normally finds a slot. A -1 result
                // would make sendToClient skip the update.
                int slot = checkPlayerInv(buyStack, player, true, true);
                player.field_71071_by.func_70296_d();
                setItemsCounter(getItemsCounter() + 1);
                sendToClient(slot, player, player.field_71071_by.func_70301_a(slot));
                player.func_146105_b(new ChatComponentText(VENDING_MACHINE_LABEL + " \u00A72Покупка успешно совершена"));
                Invoke.server(() -> {
                });
                this.field_145850_b.func_72908_a(this.field_145851_c, this.field_145848_d, this.field_145849_e, "vending:cha-ching", 0.3f, 0.6f);
                dispatchTEToNearbyPlayers(this);
                return;
            }
        }
        player.func_146105_b(new ChatComponentText(VENDING_MACHINE_LABEL + " \u00A77Товар закончился, обратитесь к продавцу"));
    }

    /**
     * Mirror of playerPaysOwner. It first finds a neighbour that can take the whole price stack,
     * then withdraws the owner's gold. Items move only if that withdrawal succeeds.
     */
    private void ownerPaysPlayer(EntityPlayer player, ItemStack priceStack, long coins) {
        for (int[] coordinates : CHECK_COORDINATES) {
            TileEntity te = this.field_145850_b.func_147438_o(this.field_145851_c + coordinates[0], this.field_145848_d + coordinates[1], this.field_145849_e + coordinates[2]);
            int slotPut = putItemInContainer(te, priceStack.func_77946_l(), false, true);
            if (slotPut != -1) {
                if (!BalanceHandler.withdraw(ownerUUID, coins, CurrencyHandler.getGoldCurrency())) {
                    player.func_146105_b(new ChatComponentText(VENDING_MACHINE_LABEL + " \u00A77У продавца недостаточно золота"));
                    return;
                }
                CompletableFuture.runAsync(() -> BalanceHandler.deposit(player.func_146103_bH()
                        .getId(), VendingUtils.removeCommission(coins, useCommission), CurrencyHandler.getGoldCurrency()), MetaWarpUtils.getExecutorService());
                putItemInContainer(te, priceStack.func_77946_l(), true, true);
                ItemStack newItem = priceStack.func_77946_l();
                // The new hand stack is the held count minus the price count. Example: holding 20
                // with a price of 16 leaves 4, and holding exactly 16 clears the slot.
                newItem.field_77994_a = player.field_71071_by.func_70448_g().field_77994_a - priceStack.field_77994_a;
                if (newItem.field_77994_a <= 0) {
                    newItem = null;
                }
                player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, newItem);
                player.field_71071_by.func_70296_d();
                player.func_146105_b(new ChatComponentText(VENDING_MACHINE_LABEL + " \u00A72Покупка успешно совершена"));
                sendToClient(player.field_71071_by.field_70461_c, player, newItem);
                setItemsCounter(getItemsCounter() + 1);
                Invoke.server(() -> {
                });

                this.field_145850_b.func_72908_a(this.field_145851_c, this.field_145848_d, this.field_145849_e, "vending:cha-ching", 0.3f, 0.6f);
                dispatchTEToNearbyPlayers(this);
                return;
            }
        }
        player.func_146105_b(new ChatComponentText(VENDING_MACHINE_LABEL + " \u00A77Ошибка сохранения оплаты, обратитесь к продавцу"));
    }

    /**
     * The server supplies the item. Only the player's gold is withdrawn, and no container or owner
     * balance is involved.
     */
    private void playerPaysServer(EntityPlayer player, ItemStack buyStack, long price) {
        if (!BalanceHandler.withdraw(player.func_146103_bH().getId(), price, CurrencyHandler.getGoldCurrency())) {
            player.func_146105_b(new ChatComponentText(VENDING_MACHINE_LABEL + " \u00A77У Вас недостаточно золота"));
            return;
        }
        int slot = checkPlayerInv(buyStack, player, true, true);
        player.field_71071_by.func_70296_d();
        sendToClient(slot, player, player.field_71071_by.func_70301_a(slot));
        player.func_146105_b(new ChatComponentText(VENDING_MACHINE_LABEL + " \u00A72Покупка успешно совершена"));
        Invoke.server(() -> {
        });
        setItemsCounter(getItemsCounter() + 1);
        dispatchTEToNearbyPlayers(this);
        this.field_145850_b.func_72908_a(this.field_145851_c, this.field_145848_d, this.field_145849_e, "vending:cha-ching", 0.3f, 0.6f);

    }

    private void ownerPays(EntityPlayer player, ItemStack priceStack, long coins) {
        // The hand must hold a matching stack of at least the price count before any gold moves.
        if (!checkPlayerHand(priceStack, player)) {
            player.func_146105_b(new ChatComponentText(VENDING_MACHINE_LABEL + " \u00A77Предмет в руке не соответствует нужному"));
            return;
        }
        if (ownerUUID != null && ownerName != null) ownerPaysPlayer(player, priceStack, coins);
        else serverPaysPlayer(player, priceStack, coins);
    }

    /**
     * Paying from the server side deposits to the player without any withdrawal, then removes the
     * price count from the held stack.
     */
    private void serverPaysPlayer(EntityPlayer player, ItemStack priceStack, long coins) {
        BalanceHandler.deposit(player.func_146103_bH().getId(), VendingUtils.removeCommission(coins, useCommission), CurrencyHandler.getGoldCurrency());
        ItemStack newItem = player.field_71071_by.func_70448_g().func_77946_l();
        newItem.field_77994_a -= priceStack.field_77994_a;
        if (newItem.field_77994_a <= 0) {
            newItem = null;
        }
        player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, newItem);
        player.field_71071_by.func_70296_d();
        sendToClient(player.field_71071_by.field_70461_c, player, newItem);
        player.func_146105_b(new ChatComponentText(VENDING_MACHINE_LABEL + " \u00A72Покупка успешно совершена"));
        setItemsCounter(getItemsCounter() + 1);
        Invoke.server(() -> {
        });
        dispatchTEToNearbyPlayers(this);
        this.field_145850_b.func_72908_a(this.field_145851_c, this.field_145848_d, this.field_145849_e, "vending:cha-ching", 0.3f, 0.6f);
    }

    /**
     * Item for item: the held stack matching the price goes into a neighbouring container, and the sold stack comes
     * out of one; without an owner the server is both sides.
     */
    private void playerTrades(EntityPlayer player, ItemStack buyStack, ItemStack priceStack) {
        // A missing price slot is reported the same way as a wrong held item.
        if (priceStack == null || !checkPlayerHand(priceStack, player)) {
            player.func_146105_b(new ChatComponentText(VENDING_MACHINE_LABEL + " \u00A77Предмет в руке не соответствует нужному"));
            return;
        }
        if (!checkPlayerInv(buyStack, player, false)) {
            player.func_146105_b(new ChatComponentText(VENDING_MACHINE_LABEL + " \u00A77В вашем инвентаре закончилось место."));
            return;
        }
        if (ownerUUID != null && ownerName != null) {
            TileEntity from = null, to = null;
            // All six neighbours are scanned. from is the first that can supply the sold lot and
            // to is the first that can take the price; both may be the same container. Nothing
            // changes until both are found.
            for (int[] coordinates : CHECK_COORDINATES) {
                TileEntity te = this.field_145850_b.func_147438_o(this.field_145851_c + coordinates[0], this.field_145848_d + coordinates[1], this.field_145849_e + coordinates[2]);
                if (from == null && putItemInContainer(te, buyStack.func_77946_l(), false, false) != -1) from = te;
                if (to == null && putItemInContainer(te, priceStack.func_77946_l(), false, true) != -1) to = te;
            }
            if (from == null) {
                player.func_146105_b(new ChatComponentText(VENDING_MACHINE_LABEL + " \u00A77Товар закончился, обратитесь к продавцу"));
                return;
            }
            if (to == null) {
                player.func_146105_b(new ChatComponentText(VENDING_MACHINE_LABEL + " \u00A77Ошибка сохранения оплаты, обратитесь к продавцу"));
                return;
            }
            putItemInContainer(from, buyStack.func_77946_l(), true, false);
            putItemInContainer(to, priceStack.func_77946_l(), true, true);
        }
        // Runs for owned and ownerless machines alike. Without an owner, the held items are only
        // removed and the sold lot is created in the player's inventory.
        ItemStack held = player.field_71071_by.func_70448_g();
        held.field_77994_a -= priceStack.field_77994_a;
        // A count that reaches zero or below clears the hand slot, so the sync below sends an
        // empty slot.
        if (held.field_77994_a <= 0) player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, null);
        sendToClient(player.field_71071_by.field_70461_c, player, player.field_71071_by.func_70448_g());
        int slot = checkPlayerInv(buyStack, player, true, true);
        player.field_71071_by.func_70296_d();
        sendToClient(slot, player, player.field_71071_by.func_70301_a(slot));
        player.func_146105_b(new ChatComponentText(VENDING_MACHINE_LABEL + " \u00A72Покупка успешно совершена"));
        setItemsCounter(getItemsCounter() + 1);
        this.field_145850_b.func_72908_a(this.field_145851_c, this.field_145848_d, this.field_145849_e, "vending:cha-ching", 0.3f, 0.6f);
        dispatchTEToNearbyPlayers(this);
    }

    /**
     * The slot of a neighbouring container that can give (put false) or take (put true) the whole stack, or -1. The
     * container changes only with doIt.
     */
    private int putItemInContainer(TileEntity te, ItemStack stack, boolean doIt, boolean put) {
        // Non-inventories and other vending machines are never used as stock or till.
        if (!(te instanceof IInventory) || te instanceof VendingMachineTile) return -1;
        IInventory inventory = (IInventory) te;
        for (int i = 0; i < inventory.func_70302_i_(); i++) {
            ItemStack slot = inventory.func_70301_a(i);
            boolean same = slot != null && slot.func_77969_a(stack) && ItemStack.func_77970_a(slot, stack);
            // Putting into an empty slot needs func_94041_b to accept the stack. A filled slot
            // must match and stay within the lower of func_77976_d and func_70297_j_; with a limit
            // of 64, 50 + 10 fits but 50 + 20 does not. Taking needs a matching slot holding at
            // least the stack count.
            if (put ? (slot == null ? inventory.func_94041_b(i, stack) : same && slot.field_77994_a + stack.field_77994_a <= Math.min(slot.func_77976_d(), inventory.func_70297_j_()))
                    : same && slot.field_77994_a >= stack.field_77994_a) {
                if (doIt) {
                    // Taking goes through the container's own func_70298_a. Putting into an empty
                    // slot stores the passed stack itself, which is why callers pass a fresh
                    // func_77946_l result each time.
                    if (!put) inventory.func_70298_a(i, stack.field_77994_a);
                    else if (slot == null) inventory.func_70299_a(i, stack);
                    else slot.field_77994_a += stack.field_77994_a;
                    // The container is marked changed once, whichever of the three branches ran.
                    inventory.func_70296_d();
                }
                return i;
            }
        }
        return -1;
    }

    /**
     * Boolean form of the four-argument check; merging is always allowed here.
     */
    private boolean checkPlayerInv(ItemStack stack, EntityPlayer player, boolean doIt) {
        return checkPlayerInv(stack, player, doIt, true) != -1;
    }

    /**
     * The first main-inventory slot that takes the whole stack: an empty one, or with merge one holding the same
     * item with room (as InventoryUtil.hasSpace rules). With doIt the player gets a copy there. -1 if none.
     */
    private int checkPlayerInv(ItemStack stack, EntityPlayer player, boolean doIt, boolean merge) {
        ItemStack[] main = player.field_71071_by.field_70462_a;
        for (int i = 0; i < main.length; i++) {
            // An empty slot is taken even if a mergeable slot comes later in the array. Example:
            // 60 held of a 64 limit leaves room 4, so a 4-item lot merges there but a 5-item lot
            // does not.
            if (main[i] == null || merge && main[i].func_77969_a(stack) && ItemStack.func_77970_a(main[i], stack) && main[i].func_77976_d() - main[i].field_77994_a >= stack.field_77994_a) {
                if (doIt) {
                    if (main[i] == null) main[i] = stack.func_77946_l();
                    else main[i].field_77994_a += stack.field_77994_a;
                }
                return i;
            }
        }
        return -1;
    }

    /**
     * The held stack must match priceStack and hold at least as many items. Extra items stay in
     * the hand after payment.
     */
    private boolean checkPlayerHand(ItemStack priceStack, EntityPlayer player) {
        ItemStack held = player.field_71071_by.func_70448_g();
        return held != null && held.func_77969_a(priceStack) && ItemStack.func_77970_a(held, priceStack) && held.field_77994_a >= priceStack.field_77994_a;
    }

    /**
     * Tells the player's client what one slot of its inventory now holds.
     */
    private void sendToClient(int slot, EntityPlayer player, ItemStack stack) {
        // A -1 slot from a failed inventory search, or a non-server player, sends nothing.
        if (slot < 0 || !(player instanceof EntityPlayerMP)) return;
        NBTTagCompound nbt = new NBTTagCompound();
        nbt.func_74768_a("slot", slot);
        // The "item" tag is left out when the slot is now empty.
        if (stack != null) nbt.func_74782_a("item", stack.func_77955_b(new NBTTagCompound()));
        NetworkHandler.INSTANCE.sendTo(new MessageToUpdateInv(nbt), (EntityPlayerMP) player);
    }

    @Nullable
    public EntityPlayer getOwnerPlayer() {
        // Only returns a player present in this world; an offline owner gives null.
        return ownerUUID != null ? this.field_145850_b.func_152378_a(UUID.fromString(ownerUUID)) : null;
    }

    public String getCustomOwner() {
        // Prefers the live name of an owner present in the world, so a renamed player shows their
        // current name. Otherwise it falls back to the stored ownerName, which may be null.
        return ownerUUID != null && getOwnerPlayer() != null ? getOwnerPlayer().func_70005_c_() : ownerName;
    }

    @Override
    public int[] func_94128_d(int side) {
        return new int[0];
    }

    @Override
    public boolean func_102007_a(int slot, ItemStack stack, int side) {
        return false;
    }

    @Override
    public boolean func_102008_b(int slot, ItemStack stack, int side) {
        return false;
    }

    @Override
    public int func_70302_i_() {
        return 2;
    }

    @Nullable
    @Override
    public ItemStack func_70301_a(int slot) {
        // Indexes outside 0..1 give null instead of reading past the two used slots.
        return slot < 0 || slot >= 2 ? null : this.chestContents[slot];
    }

    @Nullable
    @Override
    public ItemStack func_70298_a(int slot, int count) {
        // If the slot holds no more than count, the whole stack is removed and returned. Otherwise
        // count items are split off and the slot is cleared if it reaches 0. Both branches mark
        // the tile changed and update nearby clients.
        if (this.chestContents[slot] != null) {
            ItemStack itemstack;

            if (this.chestContents[slot].field_77994_a <= count) {
                itemstack = this.chestContents[slot];
                this.chestContents[slot] = null;
                this.func_70296_d();
                dispatchTEToNearbyPlayers(this);
                return itemstack;
            } else {
                itemstack = this.chestContents[slot].func_77979_a(count);

                if (this.chestContents[slot].field_77994_a == 0) {
                    this.chestContents[slot] = null;
                }

                this.func_70296_d();
                dispatchTEToNearbyPlayers(this);
                return itemstack;
            }
        } else return null;
    }

    @Nullable
    @Override
    public ItemStack func_70304_b(int slot) {
        // Clears and returns the slot without marking the tile changed or dispatching to clients,
        // unlike func_70298_a and func_70299_a.
        if (this.chestContents[slot] != null) {
            ItemStack itemstack = this.chestContents[slot];
            this.chestContents[slot] = null;
            return itemstack;
        } else return null;
    }

    @Override
    public void func_70299_a(int slot, @Nullable ItemStack stack) {
        // The stack is stored first and then capped in place to func_70297_j_, which is 64.
        // Example: a 100-item stack ends up as 64 in the slot.
        this.chestContents[slot] = stack;
        if (stack != null && stack.field_77994_a > this.func_70297_j_()) {
            stack.field_77994_a = this.func_70297_j_();
        }

        this.func_70296_d();
        dispatchTEToNearbyPlayers(this);
    }

    @Nullable
    @Override
    public String func_145825_b() {
        return null;
    }

    @Override
    public boolean func_145818_k_() {
        return false;
    }

    @Override
    public int func_70297_j_() {
        return 64;
    }

    @Override
    public boolean func_94041_b(int slot, ItemStack stack) {
        // Every stack is accepted in every slot.
        return true;
    }

    @Override
    public void func_145839_a(NBTTagCompound tags) {
        super.func_145839_a(tags);
        // The save path and onDataPacket share readSyncNBT, so loading and client updates restore
        // the same fields.
        readSyncNBT(tags);
    }

    private void readSyncNBT(NBTTagCompound tags) {
        NBTTagList itemsTradeList = tags.func_150295_c("ItemsTrade", 10);
        this.chestContents = new ItemStack[this.func_70302_i_()];

        int size = itemsTradeList.func_74745_c();
        for (int i = 0; i < size; ++i) {
            NBTTagCompound chestTag = itemsTradeList.func_150305_b(i);
            // The slot byte is masked to 0..255. Entries at or beyond the two-slot array are
            // skipped.
            int slot = chestTag.func_74771_c("Slot") & 255;

            if (slot < this.chestContents.length) {
                this.chestContents[slot] = ItemStack.func_77949_a(chestTag);
            }
        }

        // Items stored under the "Items" tag fill the first two slots.
        NBTTagList itemsList = tags.func_150295_c("Items", 10);
        // Entries after the first two are ignored, and these overwrite any "ItemsTrade" values for
        // slots 0 and 1.
        int itemsSize = itemsList.func_74745_c();
        for (int i = 0; i < itemsSize; ++i) {
            NBTTagCompound itemTag = itemsList.func_150305_b(i);
            if (i < 2) {
                this.chestContents[i] = ItemStack.func_77949_a(itemTag);
            }
        }

        // A UUID is only kept when both keys exist. Otherwise the owner is cleared before the
        // name-only key below is checked.
        if (tags.func_74764_b("owner_name") && tags.func_74764_b("owner_uuid")) {
            this.ownerName = tags.func_74779_i("owner_name");
            this.ownerUUID = tags.func_74779_i("owner_uuid");
        } else {
            this.ownerUUID = null;
            this.ownerName = null;
        }
        if (tags.func_74764_b("owner")) {
            // A name without a UUID leaves ownerUUID null, which makes updateOwnerUUID try to
            // resolve it on the server.
            this.ownerName = tags.func_74779_i("owner");
        }

        this.forCoins = tags.func_74767_n("forCoins");
        this.currentPrice = tags.func_74763_f("price");
        this.purchase = tags.func_74767_n("purchase");
        if (tags.func_74764_b("counted")) this.setItemsCounter(tags.func_74762_e("counted"));
        if (tags.func_74764_b("hasItemsNear")) this.setHasItemsNear(tags.func_74767_n("hasItemsNear"));
        if (tags.func_74764_b("stock")) this.setItemsNearCounter(tags.func_74763_f("stock"));
        // A missing key turns commission on, matching the field's default.
        if (tags.func_74764_b("useCommission"))
            this.setUseCommission(tags.func_74767_n("useCommission"));
        else this.setUseCommission(true);

        Invoke.server(() -> {
        });
    }

    @Override
    public void func_145841_b(NBTTagCompound tags) {
        super.func_145841_b(tags);
        writeSyncNBT(tags);
    }

    private void writeSyncNBT(NBTTagCompound tags) {
        NBTTagList nbttaglist = new NBTTagList();

        // Slots are written by their index, and null slots are left out. readSyncNBT then leaves
        // those positions null.
        for (int i = 0; i < this.chestContents.length; ++i) {
            if (this.chestContents[i] != null) {
                NBTTagCompound chestTag = new NBTTagCompound();
                chestTag.func_74774_a("Slot", (byte) i);
                this.chestContents[i].func_77955_b(chestTag);
                nbttaglist.func_74742_a(chestTag);
            }
        }
        // Written only when both are set, which matches the read rule that needs both keys; a
        // name not yet resolved keeps the "owner" key it was read from.
        if (this.ownerName != null && this.ownerUUID != null) {
            tags.func_74778_a("owner_name", this.ownerName);
            tags.func_74778_a("owner_uuid", this.ownerUUID);
        } else if (this.ownerName != null) tags.func_74778_a("owner", this.ownerName);

        tags.func_74782_a("ItemsTrade", nbttaglist);
        tags.func_74757_a("forCoins", this.forCoins);
        tags.func_74772_a("price", this.currentPrice);
        tags.func_74757_a("purchase", this.purchase);
        tags.func_74768_a("counted", this.getItemsCounter());
        tags.func_74757_a("hasItemsNear", this.isHasItemsNear());
        tags.func_74772_a("stock", this.getItemsNearCounter());
        tags.func_74757_a("useCommission", this.isUseCommission());
    }

    @Override
    public Packet func_145844_m() {
        NBTTagCompound data = new NBTTagCompound();
        writeSyncNBT(data);
        // The update packet carries the same tags as a save. The receiving side applies them in
        // onDataPacket.
        return new S35PacketUpdateTileEntity(this.field_145851_c, this.field_145848_d, this.field_145849_e, 2, data);
    }

    @Override
    public void onDataPacket(NetworkManager manager, S35PacketUpdateTileEntity pkt) {
        readSyncNBT(pkt.func_148857_g());
    }

    @Override
    public boolean func_70300_a(EntityPlayer player) {
        // The tile must still be the one at its own position, and func_70092_e to the block centre
        // must be at most 64. Only the owner passes; anyone else fails even when close.
        boolean isValid = this.field_145850_b.func_147438_o(this.field_145851_c, this.field_145848_d, this.field_145849_e) == this && player.func_70092_e(this.field_145851_c + 0.5D, this.field_145848_d + 0.5D, this.field_145849_e + 0.5D) <= 64.0D;
        return isValid && player.func_110124_au().toString().equals(this.ownerUUID);
    }

    @Override
    public void func_70295_k_() {
        this.triggerPlayerUsageChange(1);
    }

    @Override
    public void func_70305_f() {
        this.triggerPlayerUsageChange(-1);
    }

    @Override
    public boolean func_145842_c(int id, int type) {
        // Event id 1, sent by triggerPlayerUsageChange, is reported as handled. Other ids go to
        // the superclass.
        return id == 1 || super.func_145842_c(id, type);
    }

    private void triggerPlayerUsageChange(int action) {
        // Without a world the count is left unchanged and no event is sent.
        if (this.field_145850_b != null) {
            this.playersUsing += action;
            // The open count is sent as the event data with the block from the superclass
            // func_145838_q.
            this.field_145850_b.func_147452_c(this.field_145851_c, this.field_145848_d, this.field_145849_e, super.func_145838_q(), 1, this.playersUsing);
        }
    }

    @Override
    public Block func_145838_q() {
        return CommonProxy.vending;
    }

    /**
     * Returns the stack the machine hands out: a slot in the item modes, or the COIN_ITEM sentinel
     * when the owner buys for gold, which countStock tests by identity.
     */
    private ItemStack getStackInSlotAdvanced(int slot) {
        if (!this.isForCoins()) return this.func_70301_a(slot);
        return !this.isPurchase() ? this.func_70301_a(slot) : COIN_ITEM;
    }

    @Override
    public void registerControllers(AnimationData animationData) {
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }

    @Nullable
    public ItemStack getDisplayItem() {
        // Shows the sold stack in slot 0, except in gold-purchase mode where the bought stack in
        // slot 1 is shown.
        if (!this.isForCoins()) return this.func_70301_a(0);
        return !this.isPurchase() ? this.func_70301_a(0) : this.func_70301_a(1);
    }

    public String getOwnerUUID() {
        return this.ownerUUID;
    }

    public boolean isForCoins() {
        return this.forCoins;
    }

    public void setForCoins(boolean forCoins) {
        this.forCoins = forCoins;
    }

    public void setPurchase(boolean purchase) {
        this.purchase = purchase;
    }

    /**
     * The base price before commission. getCurrentPriceWithCommission is what the trades charge.
     */
    public void setCurrentPrice(long currentPrice) {
        this.currentPrice = currentPrice;
    }

    public long getCurrentPrice() {
        return currentPrice;
    }

    public boolean isPurchase() {
        return this.purchase;
    }

    public int getItemsCounter() {
        return itemsCounter;
    }

    public void setItemsCounter(int itemsCounter) {
        this.itemsCounter = itemsCounter;
    }

    public boolean isHasItemsNear() {
        return hasItemsNear;
    }

    public void setHasItemsNear(boolean hasItemsNear) {
        this.hasItemsNear = hasItemsNear;
    }

    public long getItemsNearCounter() {
        return itemsNearCounter;
    }

    public void setItemsNearCounter(long itemsNearCounter) {
        this.itemsNearCounter = itemsNearCounter;
    }

    /**
     * Also decides whether commission is removed from the gold deposited to the receiving side.
     */
    public void setUseCommission(boolean useCommission) {
        this.useCommission = useCommission;
    }

    public boolean isUseCommission() {
        return useCommission;
    }
}
