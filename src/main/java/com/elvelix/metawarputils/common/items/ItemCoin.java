/*
 * A plain money item that registers itself in the game registry each time it is constructed.
 */
package com.elvelix.metawarputils.common.items;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.item.Item;

public class ItemCoin extends Item {

    public ItemCoin() {
        super();
        func_77655_b("money");
        func_111206_d("metawarputils:money");
        GameRegistry.registerItem(this, "vendingMachinemoney");
    }

}
