// Stand-in for CreativeCore's TileEntityCreative: a tile whose client copy is kept by its description packet.
package com.creativemd.creativecore.common.tileentity;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;

public class TileEntityCreative extends TileEntity {

    /** What the client copy gets; subclasses add their keys. */
    public void getDescriptionNBT(NBTTagCompound nbt) {
    }

    @Override
    public Packet func_145844_m() {
        NBTTagCompound nbt = new NBTTagCompound();
        getDescriptionNBT(nbt);
        return new S35PacketUpdateTileEntity(field_145851_c, field_145848_d, field_145849_e, 0, nbt);
    }

    /** Marks the tile changed and sends it to the players in its world. */
    public void updateBlock() {
        func_70296_d();
        field_145850_b.func_147471_g(field_145851_c, field_145848_d, field_145849_e);
    }

    public void updateRender() {
        field_145850_b.func_147479_m(field_145851_c, field_145848_d, field_145849_e);
    }
}
