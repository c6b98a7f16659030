/*
 * Checks what booting the mod registers, using the one-time load that the first reset performs.
 * The checks cover blocks, items, tile entities, the coin and goggles items, the vending config
 * file, the GUI handler and the network message handlers.
 */
package com.elvelix.metawarputils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.elvelix.metawarputils.common.CommonProxy;
import com.elvelix.metawarputils.common.GuiChestHandler;
import com.elvelix.metawarputils.common.NetworkHandler;

import cpw.mods.fml.common.network.NetworkRegistry;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.tileentity.TileEntity;

import org.junit.Test;

public class StartTest {
    @Test
    public void bootRegistersEveryBlockItemTileMessageAndTheConfig() throws Exception {
        TestGame.reset();
        // Each of the six names must exist as a block, an item and a tile entity under the mod's
        // prefixed keys. The name is passed as the assertion message so a failure shows which one
        // is missing.
        for (String name : new String[] {"vending", "blockPic", "blockGif", "public_chest", "blockLight", "blockHologram"}) {
            assertNotNull(name, Block.field_149771_c.func_82594_a("metawarputils:metawarputils." + name));
            assertNotNull(name, Item.field_150901_e.func_82594_a("metawarputils:metawarputils." + name));
            assertNotNull(name, TileEntity.registeredIds().get("metawarputils." + name));
        }
        // The coin and the goggles are registered under keys that do not follow the prefixed
        // pattern.
        assertSame(CommonProxy.itemCoin, Item.field_150901_e.func_82594_a("metawarputils:vendingMachinemoney"));
        assertSame(CommonProxy.itemGoggles, Item.field_150901_e.func_82594_a("metawarputils:itemGoggles"));
        // Loading writes vending.cfg into the temporary config directory with a default commission
        // of 20. The file text is the failure message.
        String config = new String(Files.readAllBytes(new File(TestGame.config, "metawarputils/vending.cfg").toPath()), StandardCharsets.UTF_8);
        assertTrue(config, config.contains("commission=20"));
        assertTrue(NetworkRegistry.INSTANCE.getGuiHandler(MetaWarpUtils.instance) instanceof GuiChestHandler);
        // Exactly six network message handlers are registered.
        assertEquals(6, NetworkHandler.INSTANCE.handlers.size());
    }
}
