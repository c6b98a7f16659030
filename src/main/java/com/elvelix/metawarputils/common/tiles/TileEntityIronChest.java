/*
 * Inventory tile behind the chest: it keeps one ItemStack per slot of its IronMetaChestType,
 * splits and replaces stacks for containers, and limits stacks to 64. Filled slots are saved as an
 * Items list of compounds, each with a Slot byte. The type is fixed at construction and sets both
 * the slot count and which stacks a slot accepts.
 */
package com.elvelix.metawarputils.common.tiles;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;

/**
 * The mod's chest tile. Its contents reach a client only through an open container.
 */
public class TileEntityIronChest extends TileEntity implements IInventory {
    private final IronMetaChestType type;
    /**
     * Null marks an empty slot; the length is always type.size, also after loading.
     */
    private ItemStack[] chestContents;

    public TileEntityIronChest(IronMetaChestType type) {
        this.type = type;
        this.chestContents = new ItemStack[type.size];
    }

    public IronMetaChestType getType() {
        return type;
    }

    @Override
    public int func_70302_i_() {
        return chestContents.length;
    }

    @Override
    public ItemStack func_70301_a(int slot) {
        return chestContents[slot];
    }

    @Override
    public ItemStack func_70298_a(int slot, int count) {
        if (chestContents[slot] == null) return null;
        ItemStack stack;
        // When the request covers the whole stack, the stack object itself leaves the slot;
        // otherwise count items are split off, so taking 10 from 64 leaves 54 in the slot.
        if (chestContents[slot].field_77994_a <= count) {
            stack = chestContents[slot];
            chestContents[slot] = null;
        } else {
            stack = chestContents[slot].func_77979_a(count);
        }
        this.func_70296_d();
        return stack;
    }

    @Override
    public ItemStack func_70304_b(int slot) {
        // Returns the stack and clears the slot; BufferChestBlock calls this for each slot when
        // the block breaks.
        ItemStack stack = chestContents[slot];
        chestContents[slot] = null;
        return stack;
    }

    @Override
    public void func_70299_a(int slot, ItemStack stack) {
        chestContents[slot] = stack;
        // An oversized stack is cut down in place, so the caller's own stack object changes too: a
        // stack of 100 is stored as 64.
        if (stack != null && stack.field_77994_a > this.func_70297_j_()) {
            stack.field_77994_a = this.func_70297_j_();
        }
        this.func_70296_d();
    }

    @Override
    public String func_145825_b() {
        return "tile.publicChest.name";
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
    public boolean func_70300_a(EntityPlayer player) {
        // As vanilla chests: still the tile at its position, and within 8 blocks of its centre.
        return this.field_145850_b.func_147438_o(this.field_145851_c, this.field_145848_d, this.field_145849_e) == this && player.func_70092_e(this.field_145851_c + 0.5D, this.field_145848_d + 0.5D, this.field_145849_e + 0.5D) <= 64.0D;
    }

    /** Nothing to do on opening or closing: the chest is drawn shut. */
    @Override
    public void func_70295_k_() {
    }

    @Override
    public void func_70305_f() {
    }

    @Override
    public boolean func_94041_b(int slot, ItemStack stack) {
        return type.acceptsStack(stack);
    }

    @Override
    public void func_145839_a(NBTTagCompound tags) {
        super.func_145839_a(tags);
        NBTTagList items = tags.func_150295_c("Items", 10);
        // Rebuilt at the current length, so slots absent from the tag end up empty.
        this.chestContents = new ItemStack[this.func_70302_i_()];
        for (int i = 0; i < items.func_74745_c(); ++i) {
            NBTTagCompound itemTag = items.func_150305_b(i);
            // The byte is read as 0 to 255, and indexes past the array are skipped, so a save from
            // a larger chest loads only its first slots.
            int slot = itemTag.func_74771_c("Slot") & 255;
            if (slot < chestContents.length) {
                chestContents[slot] = ItemStack.func_77949_a(itemTag);
            }
        }
    }

    @Override
    public void func_145841_b(NBTTagCompound tags) {
        super.func_145841_b(tags);
        NBTTagList items = new NBTTagList();
        for (int i = 0; i < chestContents.length; ++i) {
            if (chestContents[i] != null) {
                NBTTagCompound itemTag = new NBTTagCompound();
                // Only filled slots are written, each tagged with its index.
                itemTag.func_74774_a("Slot", (byte) i);
                chestContents[i].func_77955_b(itemTag);
                items.func_74742_a(itemTag);
            }
        }
        tags.func_74782_a("Items", items);
    }
}
