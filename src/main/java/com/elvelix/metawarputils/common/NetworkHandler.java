/*
 * Creates the mod's single network channel and registers its six messages with fixed
 * discriminators 0 to 5: three handled on clients and three on the server. init has to run before
 * any of these messages is sent.
 */
package com.elvelix.metawarputils.common;

import com.elvelix.metawarputils.MetaWarpUtils;

import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.relauncher.Side;

/**
 * The mod's channel. Each message is registered for the side that receives it.
 */
public class NetworkHandler {
    public static final SimpleNetworkWrapper INSTANCE = NetworkRegistry.INSTANCE.newSimpleChannel(MetaWarpUtils.MODID);

    public static void init() {
        // Discriminators must be unique and identical on client and server, so a new message takes
        // the next free number.
        INSTANCE.registerMessage(PacketOpenGui.class, PacketOpenGui.class, 0, Side.CLIENT);
        INSTANCE.registerMessage(MessageToUpdateInv.class, MessageToUpdateInv.class, 1, Side.CLIENT);
        INSTANCE.registerMessage(MessageUpdateVendingStock.class, MessageUpdateVendingStock.class, 2, Side.CLIENT);
        INSTANCE.registerMessage(PacketServer.class, PacketServer.class, 3, Side.SERVER);
        INSTANCE.registerMessage(MessageHandleGuiButtonPress.class, MessageHandleGuiButtonPress.class, 4, Side.SERVER);
        INSTANCE.registerMessage(MessageHandleTextUpdate.class, MessageHandleTextUpdate.class, 5, Side.SERVER);
    }
}
