/*
 * Checks that every resource name the mod's code asks for is present on the test classpath: the
 * icons each mod block and item registers, the language keys of each item variant and of the GUI,
 * the vending model and its textures, other GUI and model textures, and the vending sound together
 * with its sounds.json entry. TestGame.reset runs first so that the registries already hold the
 * mod's blocks and items.
 */
package com.elvelix.metawarputils;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.elvelix.metawarputils.client.model.VendingMachineTileModel;
import com.elvelix.metawarputils.common.CommonProxy;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.Scanner;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

import org.junit.Test;

public class AssetsTest {
    private static void assertShipped(ResourceLocation location) {
        // A ResourceLocation maps to /assets/domain/path, so metawarputils with
        // textures/gui/hud.png is looked for as /assets/metawarputils/textures/gui/hud.png.
        assertNotNull(location.toString(), AssetsTest.class.getResource("/assets/" + location.func_110624_b() + "/" + location.func_110623_a()));
    }

    private static void assertShipped(String icon, String folder) {
        ResourceLocation location = new ResourceLocation(icon);
        // Icon names leave out folder and extension: block icon metawarputils:picframe becomes
        // textures/blocks/picframe.png in the same domain.
        assertShipped(new ResourceLocation(location.func_110624_b(), "textures/" + folder + "/" + location.func_110623_a() + ".png"));
    }

    @Test
    public void everyNameTheCodeUsesResolvesToAShippedFile() throws Exception {
        TestGame.reset();
        Properties lang = new Properties();
        lang.load(new InputStreamReader(getClass().getResourceAsStream("/assets/metawarputils/lang/en_US.lang"), StandardCharsets.UTF_8));
        for (Block block : Block.field_149771_c)
            if (Block.field_149771_c.func_148750_c(block).startsWith("metawarputils:")) block.func_149651_a(icon -> {
                assertShipped(icon, "blocks");
                return null;
            });
        for (Item item : Item.field_150901_e) {
            if (!Item.field_150901_e.func_148750_c(item).startsWith("metawarputils:")) continue;
            item.func_94581_a(icon -> {
                assertShipped(icon, "items");
                return null;
            });
            List<ItemStack> variants = new ArrayList<ItemStack>();
            // Every variant the item lists for the creative tab needs a .name key in en_US.lang.
            item.func_150895_a(item, MetaWarpUtils.tabMetaWarp, variants);
            for (ItemStack stack : variants) assertTrue(stack.func_77977_a(), lang.containsKey(stack.func_77977_a() + ".name"));
        }
        for (String key : Arrays.asList(MetaWarpUtils.tabMetaWarp.func_78013_b(), "gui.vendingBlock.isSelling", "gui.vendingBlock.for", "gui.vendingBlock.isAccepting", "gui.vendingBlock.isGivingAway"))
            assertTrue(key, lang.containsKey(key));
        for (ResourceLocation location : Arrays.asList(VendingMachineTileModel.MODEL, VendingMachineTileModel.ANIMATION, VendingMachineTileModel.TEXTURE,
                VendingMachineTileModel.TEXTURE_BUYING, VendingMachineTileModel.TEXTURE_NO_COMMISSION, VendingMachineTileModel.TEXTURE_BUYING_NO_COMMISSION,
                new ResourceLocation(CommonProxy.itemGoggles.getArmorTexture(null, null, 0, null)), new ResourceLocation("metawarputils", "textures/gui/hud.png"),
                new ResourceLocation("metawarputils", "textures/gui/chest.png"), new ResourceLocation("metawarputils", "textures/vending_gui.png"),
                new ResourceLocation("metawarputils", "textures/vending_hud.png"), new ResourceLocation("metawarputils", "textures/models/public_chest.png"),
                new ResourceLocation("vending", "sounds/cha-ching.ogg")))
            assertShipped(location);
        // The \A delimiter makes next return the whole file at once.
        String sounds = new Scanner(getClass().getResourceAsStream("/assets/vending/sounds.json"), "UTF-8").useDelimiter("\\A").next();
        // A plain text search for the quoted key, not a JSON parse.
        assertTrue(sounds, sounds.contains("\"cha-ching\""));
    }
}
