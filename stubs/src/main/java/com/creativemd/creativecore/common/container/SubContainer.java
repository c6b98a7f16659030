// Stand-in for CreativeCore's SubContainer: the server side of a screen, fed by its controls' packets.
package com.creativemd.creativecore.common.container;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;

public abstract class SubContainer {

    public EntityPlayer player;

    public SubContainer(EntityPlayer player) {
        this.player = player;
    }

    public abstract void createControls();

    /** A control of the client screen sent nbt (through GuiOpener.sendControl). */
    public abstract void onGuiPacket(int controlID, NBTTagCompound nbt, EntityPlayer player);
}
