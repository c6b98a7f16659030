/*
 * Renders the vending machine block through GeckoLib and, when the local player is within 24
 * blocks, draws its display item at the block's centre using the vanilla item entity renderer. A
 * single EntityItem is reused for every machine. A one-item copy of each tile's display stack is
 * cached in a WeakHashMap, so entries can go away once their tiles are no longer referenced. Both
 * caches are cleared when a world unloads, which only happens if this object is registered on the
 * event bus.
 */
package com.elvelix.metawarputils.client.render.tile;

import com.elvelix.metawarputils.client.model.VendingMachineTileModel;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.event.world.WorldEvent;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

import su.ixneren.warputils.common.level.tile.VendingMachineTile;

public class VendingMachineRender extends GeoBlockRenderer<VendingMachineTile> {

    /**
     * Compared against a squared distance, so 576 stands for 24 blocks without taking a square
     * root.
     */
    private static final double ITEM_RENDER_DISTANCE_SQUARED = 24 * 24;
    /**
     * The vanilla renderer registered for EntityItem, looked up once when the class loads.
     */
    private static final RenderItem ITEM_RENDER = (RenderItem) RenderManager.field_78727_a.field_78729_o.get(EntityItem.class);

    private final Map<VendingMachineTile, ItemStack> cachedDisplayItems = new WeakHashMap<>();
    private EntityItem cachedEntity;

    public VendingMachineRender() {
        super(new VendingMachineTileModel());
    }

    @SubscribeEvent
    public void onWorldUnload(WorldEvent.Unload event) {
        // Only worlds with field_72995_K set clear the caches, which drops the entity and the tile
        // keys tied to that world.
        if (!event.world.field_72995_K) return;
        cachedEntity = null;
        cachedDisplayItems.clear();
    }

    @Override
    public void func_147500_a(TileEntity tile, double x, double y, double z, float partialTick) {
        final VendingMachineTile vendingMachineTile = (VendingMachineTile) tile;
        // The model is always drawn. The item step is skipped when the player is out of range or
        // the tile has no display item.
        super.func_147500_a(tile, x, y, z, partialTick);
        if (!isItemWithinRenderDistance(vendingMachineTile))
            return;

        final ItemStack displayStack = vendingMachineTile.getDisplayItem();
        if (displayStack == null || displayStack.func_77973_b() == null)
            return;

        final EntityItem renderEntity = getRenderEntity(tile);
        final ItemStack renderStack = getCachedDisplayItem(vendingMachineTile, displayStack);

        renderEntity.func_92058_a(renderStack);
        // The age is taken from world time, so the item's motion follows the clock and stays in
        // step across machines.
        renderEntity.field_70292_b = (int) tile.func_145831_w().func_72820_D();

        ITEM_RENDER.func_76986_a(renderEntity, x + 0.5, y + getYTranslation(displayStack), z + 0.5, 1.0F, partialTick);
    }

    private EntityItem getRenderEntity(final TileEntity tile) {
        // The entity is recreated only when the world changes. Its own position stays at the first
        // tile, and the renderer is given explicit coordinates instead.
        if (cachedEntity == null || cachedEntity.field_70170_p != tile.func_145831_w())
            cachedEntity = new EntityItem(tile.func_145831_w(), tile.field_145851_c + 0.5, tile.field_145848_d + 0.5, tile.field_145849_e + 0.5);

        return cachedEntity;
    }

    private double getYTranslation(final ItemStack displayStack) {
        // Block items are lifted to 0.5 above the block's base, and other items to 0.38.
        if (displayStack.func_77973_b() instanceof ItemBlock) return 0.5;
        return 0.38;
    }

    private boolean isItemWithinRenderDistance(final VendingMachineTile tile) {
        final Minecraft minecraft = Minecraft.func_71410_x();
        return minecraft.field_71439_g != null && tile.func_145835_a(minecraft.field_71439_g.field_70165_t, minecraft.field_71439_g.field_70163_u, minecraft.field_71439_g.field_70161_v) <= ITEM_RENDER_DISTANCE_SQUARED;
    }

    private ItemStack getCachedDisplayItem(final VendingMachineTile tile, final ItemStack displayStack) {
        ItemStack cachedStack = cachedDisplayItems.get(tile);

        // A fresh copy is made when there is no entry or when either comparison with the current
        // display stack fails. Its size is forced to 1 so a single item is drawn whatever the
        // count, and because it is a copy, the tile's own stack keeps its size.
        if (cachedStack == null || !cachedStack.func_77969_a(displayStack) || !ItemStack.func_77970_a(cachedStack, displayStack)) {
            cachedStack = displayStack.func_77946_l();
            cachedStack.field_77994_a = 1;
            cachedDisplayItems.put(tile, cachedStack);
        }

        return cachedStack;
    }

}
