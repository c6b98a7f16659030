/*
 * Works out a count of whole buy stacks by dividing by the stack size of buy. When the tile is an
 * Applied Energistics interface, the amount of that exact item found in its network storage is
 * added to count first. If no tile is an interface, count alone is divided.
 */
package su.ixneren.warputils.common.level.helpers;

import appeng.api.storage.data.IAEItemStack;
import appeng.tile.misc.TileInterface;
import appeng.util.item.AEItemStack;

import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

public final class AE2IntegrationHelper {

    public static long doVendingMachineAppliedIntegrationLogic(TileEntity te, ItemStack buy, long count) {
        if (te instanceof TileInterface) {
            TileInterface ti = (TileInterface) te;
            IAEItemStack ais = null;
            // Any exception during the storage lookup leaves ais null, which leads to a result of
            // 0.
            try {
                ais = ti.getProxy().getStorage().getItemInventory()
                        .getStorageList().findPrecise(
                                AEItemStack.create(buy)
                        );
            } catch (Exception ignored) {}

            if (ais != null) {
                // Integer division rounds down: stored 6, count 10, stack size 4 gives 16 / 4 = 4.
                // Stack size must be non-zero because it is the divisor.
                return (ais.getStackSize() + count) / buy.field_77994_a;
            } else {
                return 0;
            }
        } else
            return count / buy.field_77994_a;
    }

    /**
     * Throwing here keeps the class from being created even by reflection.
     */
    private AE2IntegrationHelper() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

}
