// Stand-in for FML's GameRegistry: blocks (with their item), items and tile ids, named "<modid>:<name>" after the mod
// being loaded.
package cpw.mods.fml.common.registry;

import cpw.mods.fml.common.Loader;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.tileentity.TileEntity;

public class GameRegistry {
    public static Block registerBlock(Block block, String name) { return registerBlock(block, ItemBlock.class, name); }

    public static Block registerBlock(Block block, Class<? extends ItemBlock> itemClass, String name) {
        String key = Loader.instance().activeModId() + ":" + name;
        Block.field_149771_c.func_148756_a(Block.field_149771_c.nextId(), key, block);
        try {
            Item.field_150901_e.func_148756_a(Item.field_150901_e.nextId(), key, itemClass.getConstructor(Block.class).newInstance(block));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return block;
    }

    public static void registerItem(Item item, String name) {
        Item.field_150901_e.func_148756_a(Item.field_150901_e.nextId(), Loader.instance().activeModId() + ":" + name, item);
    }

    public static void registerTileEntity(Class<? extends TileEntity> type, String id) { TileEntity.func_145826_a(type, id); }
}
