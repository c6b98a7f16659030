/*
 * Creative tab whose icon is the item of CommonProxy.blockHologram, so that block must be set
 * first.
 */
package com.elvelix.metawarputils.common;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;

public class MetaWarpTab extends CreativeTabs {
    public MetaWarpTab() {
        super("metaWarpUtils");
    }

    @Override
    public Item func_78016_d() {
        return Item.func_150898_a(CommonProxy.blockHologram);
    }

}
