/*
 * Tests the public buffer chest. It covers placing the chest from its item, opening its container
 * and screen, moving coins through container slots, saving and loading its contents, and dropping
 * them when the chest is broken. Each test resets the shared game and places the chest at 0, 64, 0
 * as the default player. Container indices follow the layout checked in the first test: 54 chest
 * slots first, then the player's 27 main slots, then the 9 hotbar slots.
 */
package com.elvelix.metawarputils;

import static org.junit.Assert.*;

import com.elvelix.metawarputils.client.gui.GuiBufferChest;
import com.elvelix.metawarputils.client.gui.ServerContainerBufferChest;
import com.elvelix.metawarputils.common.CommonProxy;
import com.elvelix.metawarputils.common.tiles.BufferChestTile;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import org.junit.Before;
import org.junit.Test;

public class PublicChestTest {
    private EntityPlayer alice;

    @Before
    public void setUp() throws Exception {
        TestGame.reset();
        // Holds the reset's default player, who places and uses the chest in every test.
        alice = TestGame.player;
    }

    /** Places the chest at 0, 64, 0 with its item, clicking the top of the block below. */
    private BufferChestTile place() {
        ItemStack item = new ItemStack(CommonProxy.bufferChest);
        // Placement must report success, otherwise the tile lookup below would be null.
        assertTrue(item.func_77943_a(alice, TestGame.server, 0, 63, 0, 1, 0.5F, 1F, 0.5F));
        return (BufferChestTile) TestGame.server.func_147438_o(0, 64, 0);
    }

    private ItemStack coins(int count) {
        return new ItemStack(CommonProxy.itemCoin, count);
    }

    @Test
    public void placedOpenedAndUsedThroughItsSlots() {
        BufferChestTile tile = place();
        // A client-side tile exists too, so placement is mirrored.
        assertTrue(TestGame.client.func_147438_o(0, 64, 0) instanceof BufferChestTile);
        // One activation both sets the server container and opens the client screen.
        assertTrue(CommonProxy.bufferChest.func_149727_a(TestGame.server, 0, 64, 0, alice, 1, 0.5F, 0.5F, 0.5F));
        Container chest = alice.field_71070_bA;
        assertTrue(chest instanceof ServerContainerBufferChest);
        assertTrue(Minecraft.func_71410_x().field_71462_r instanceof GuiBufferChest);
        assertEquals(54 + 36, chest.field_75151_b.size());

        // Container slot 54 is the player's first main slot (inventory slot 9).
        alice.field_71071_by.func_70299_a(9, coins(10));
        // A left click on slot 54 lifts the 10 coins onto the cursor, and a left click on slot 3
        // drops all 10 there.
        chest.func_75144_a(54, 0, 0, alice);
        chest.func_75144_a(3, 0, 0, alice);
        assertEquals(10, tile.func_70301_a(3).field_77994_a);
        assertNull(alice.field_71071_by.func_70301_a(9));
        // Right click takes half back; the player puts it down in the hotbar's first slot (90 - 9).
        chest.func_75144_a(3, 1, 0, alice);
        chest.func_75144_a(81, 0, 0, alice);
        // The right click split 10 into 5 left in the chest and 5 on the cursor, which then went
        // to hotbar slot 0.
        assertEquals(5, tile.func_70301_a(3).field_77994_a);
        assertEquals(5, alice.field_71071_by.func_70301_a(0).field_77994_a);
        assertNull(alice.field_71071_by.func_70445_o());

        // Shift-clicks: out of the chest to the hotbar end first, and back into the chest.
        chest.func_75144_a(3, 0, 1, alice);
        assertNull(tile.func_70301_a(3));
        assertEquals(10, alice.field_71071_by.func_70301_a(0).field_77994_a);
        // Shift-clicking the hotbar stack moves all 10 into the first free chest slot, which is 0.
        chest.func_75144_a(81, 0, 1, alice);
        assertEquals(10, tile.func_70301_a(0).field_77994_a);

        // Only a player near the chest may use it.
        EntityPlayer bob = TestGame.newPlayer("Bob");
        // This player stands 20 blocks away along z, which is outside the reach the container
        // allows.
        bob.func_70107_b(0, 64, 20);
        assertFalse(chest.func_75145_c(bob));
        assertTrue(chest.func_75145_c(alice));
    }

    @Test
    public void contentsSurviveSavingAndLoading() {
        BufferChestTile tile = place();
        // The first and last slots, 0 and 53, are filled, and slot 53 holds a full stack of 64, so
        // the round trip covers both ends.
        tile.func_70299_a(0, coins(7));
        tile.func_70299_a(53, coins(64));
        NBTTagCompound tag = new NBTTagCompound();
        tile.func_145841_b(tag);

        // The fresh tile is in no world, so what it reads depends only on the tag.
        BufferChestTile loaded = new BufferChestTile();
        loaded.func_145839_a(tag);
        assertEquals(7, loaded.func_70301_a(0).field_77994_a);
        assertEquals(64, loaded.func_70301_a(53).field_77994_a);
        assertSame(CommonProxy.itemCoin, loaded.func_70301_a(53).func_77973_b());
        assertNull(loaded.func_70301_a(1));
    }

    @Test
    public void contentsDropWhenBroken() {
        BufferChestTile tile = place();
        tile.func_70299_a(5, coins(12));
        tile.func_70299_a(40, coins(3));
        // Breaking with the drop flag removes the tile and spawns its contents and the chest item
        // as item entities.
        TestGame.server.func_147480_a(0, 64, 0, true);
        assertNull(TestGame.server.func_147438_o(0, 64, 0));
        // Coins are tallied apart from everything else: 12 + 3 gives 15 coins, and the chest block
        // itself must drop exactly once.
        int coins = 0, chests = 0;
        for (Object entity : TestGame.server.field_72996_f) {
            if (!(entity instanceof EntityItem)) continue;
            ItemStack stack = ((EntityItem) entity).func_92059_d();
            if (stack.func_77973_b() == CommonProxy.itemCoin) coins += stack.field_77994_a;
            else chests += stack.field_77994_a;
        }
        assertEquals(15, coins);
        assertEquals(1, chests);
    }
}
