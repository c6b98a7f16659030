/*
 * Tests the light and hologram blocks end to end against the shared test game. Each test resets
 * the worlds and places the light at 0, 64, 2 and the hologram at 0, 64, 4 on the server. It opens
 * a block's screen by activating the block as the server player, then drives the screen with
 * clicks and keys at fixed screen positions. Results are checked on both the server world and its
 * client copy, so every screen action must reach the server tile and be mirrored back.
 */
package com.elvelix.metawarputils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elvelix.metawarputils.client.gui.GuiHologram;
import com.elvelix.metawarputils.client.gui.GuiLight;
import com.elvelix.metawarputils.common.CommonProxy;
import com.elvelix.metawarputils.common.tiles.TileHologram;
import com.elvelix.metawarputils.common.tiles.TileLight;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Vec3;

import org.junit.Before;
import org.junit.Test;

public class LightAndHologramTest {
    /**
     * The client singleton; its current screen is what a block activation is expected to open.
     */
    private final Minecraft mc = Minecraft.func_71410_x();

    @Before
    public void setUp() throws Exception {
        TestGame.reset();
        TestGame.server.func_147449_b(0, 64, 2, CommonProxy.blockLight);
        TestGame.server.func_147449_b(0, 64, 4, CommonProxy.blockHologram);
    }

    private void wearGoggles() {
        // Armour index 3 is the helmet slot. The goggles go on both the server and the client
        // player because opening is decided on the server, while targeting is tested on the client
        // world.
        TestGame.player.field_71071_by.field_70460_b[3] = new ItemStack(CommonProxy.itemGoggles);
        TestGame.clientPlayer.field_71071_by.field_70460_b[3] = new ItemStack(CommonProxy.itemGoggles);
    }

    private GuiScreen click(Block block, int z) {
        // Activates the top face. The return value is ignored and the open screen is read instead,
        // which is null when nothing opened.
        block.func_149727_a(TestGame.server, 0, 64, z, TestGame.player, 1, 0.5F, 1F, 0.5F);
        return mc.field_71462_r;
    }

    private int light(boolean client) {
        return CommonProxy.blockLight.getLightValue(client ? TestGame.client : TestGame.server, 0, 64, 2);
    }

    @Test
    public void lightStepsThroughItsScreenAndWrapsAtBothEnds() {
        wearGoggles();
        GuiScreen screen = click(CommonProxy.blockLight, 2);
        assertTrue(screen instanceof GuiLight);
        // A click at x 190 steps the light down by one: 15 becomes 14, so a fresh light starts at
        // 15.
        screen.handleClick(190, 120, 0);
        assertEquals(14, light(false));
        assertEquals(14, light(true));
        // A click at x 230 steps up: 14 goes to 15, then wraps to 0.
        screen.handleClick(230, 120, 0);
        screen.handleClick(230, 120, 0);
        assertEquals(0, light(false));
        // Stepping down from 0 wraps to 15, and this is checked on the client to show the wrap is
        // synced.
        screen.handleClick(190, 120, 0);
        assertEquals(15, light(true));
    }

    @Test
    public void hologramSavesThroughItsScreen() {
        wearGoggles();
        GuiScreen screen = click(CommonProxy.blockHologram, 4);
        assertTrue(screen instanceof GuiHologram);
        // The field at y 30 is the first text line, and it receives "Hi".
        screen.handleClick(150, 30, 0);
        screen.handleKey('H', 35);
        screen.handleKey('i', 23);
        // The field at y 100 feeds posX. Backspace and then 3 leave it at 3.
        screen.handleClick(210, 100, 0);
        screen.handleKey('\b', 14);
        screen.handleKey('3', 4);
        // The button at y 200 saves and closes the screen.
        screen.handleClick(150, 200, 0);
        for (TileHologram tile : new TileHologram[] {(TileHologram) TestGame.server.func_147438_o(0, 64, 4), (TileHologram) TestGame.client.func_147438_o(0, 64, 4)}) {
            // Lines that were never edited are saved as empty strings, not null.
            assertArrayEquals(new String[] {"Hi", "", ""}, tile.strings);
            assertEquals(3, tile.posX);
        }
        assertNull(mc.field_71462_r);
    }

    @Test
    public void aFieldThatIsNotANumberLeavesTheHologram() {
        wearGoggles();
        GuiScreen screen = click(CommonProxy.blockHologram, 4);
        screen.handleClick(150, 30, 0);
        screen.handleKey('H', 35);
        // Emptying the numeric field at y 120 makes it not a number. Saving then drops the whole
        // edit, including the typed line.
        screen.handleClick(210, 120, 0);
        screen.handleKey('\b', 14);
        screen.handleClick(150, 200, 0);
        // new String[3] is three nulls, so the tile's text was never written.
        assertArrayEquals(new String[3], ((TileHologram) TestGame.server.func_147438_o(0, 64, 4)).strings);
    }

    @Test
    public void onlyAGogglesWearerOpensOrTargetsThem() {
        // The ray runs along z from 0.5 to 6 at the blocks' centre line, so it passes through both
        // the light at z 2 and the hologram at z 4.
        Vec3 from = Vec3.func_72443_a(0.5, 64.5, 0.5), to = Vec3.func_72443_a(0.5, 64.5, 6);
        assertNull(click(CommonProxy.blockLight, 2));
        assertNull(click(CommonProxy.blockHologram, 4));
        // Without goggles the client ray trace returns null, so neither block can be targeted.
        assertNull(CommonProxy.blockLight.func_149731_a(TestGame.client, 0, 64, 2, from, to));
        assertNull(CommonProxy.blockHologram.func_149731_a(TestGame.client, 0, 64, 4, from, to));
        wearGoggles();
        assertNotNull(CommonProxy.blockLight.func_149731_a(TestGame.client, 0, 64, 2, from, to));
        assertTrue(click(CommonProxy.blockHologram, 4) instanceof GuiHologram);
    }

    @Test
    public void gogglesRepairWithGold() {
        // A gold ingot is accepted as the repair material for the goggles.
        assertTrue(CommonProxy.itemGoggles.func_82789_a(new ItemStack(CommonProxy.itemGoggles), new ItemStack(Items.field_151043_k)));
    }
}
