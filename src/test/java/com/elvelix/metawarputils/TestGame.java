/*
 * Builds the shared game the tests run in. The mod is loaded once into a temporary config
 * directory. Every reset then creates a fresh server world linked to a client world, with a
 * matching player on each side. The static fields hold the current worlds and players for every
 * test class, so reset must run before any of them is used.
 */
package com.elvelix.metawarputils;

import com.mojang.authlib.GameProfile;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.relauncher.Side;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.World;

/**
 * The game the tests run in: the mod loaded once as the start example loads it, then fresh worlds and a player
 * connected through the in-process client.
 */
public final class TestGame {
    public static File config;
    public static World server, client;
    public static EntityPlayerMP player;
    public static EntityPlayer clientPlayer;

    public static void reset() throws Exception {
        // A null config marks the first call, so the mod loads only once per JVM and its config
        // directory is reused by every later test.
        if (config == null) {
            config = Files.createTempDirectory("metawarputils-config").toFile();
            Loader.instance().loadMod(MetaWarpUtils.class, config, Side.CLIENT);
        }
        Minecraft mc = Minecraft.func_71410_x();
        // Clears any screen left open by an earlier test, since tests read the current screen to
        // see what opened.
        mc.field_71462_r = null;
        server = new World(false);
        client = new World(true);
        // Links the client world so that changes to server tiles are mirrored into it.
        server.remoteCopy = client;
        player = newPlayer("Alice");
        // The client player shares the server player's profile, and so its UUID, and takes the
        // same position.
        clientPlayer = new EntityPlayer(client, player.func_146103_bH());
        clientPlayer.func_70107_b(player.field_70165_t, player.field_70163_u, player.field_70161_v);
        client.func_72838_d(clientPlayer);
        mc.field_71441_e = client;
        mc.field_71439_g = clientPlayer;
        // The server player's connection becomes the client's, so messages the client sends arrive
        // as coming from that player.
        mc.serverConnection = player.field_71135_a;
    }

    public static EntityPlayerMP newPlayer(String name) {
        // The UUID is derived from the name, so a name maps to the same UUID on every reset.
        // Anything stored elsewhere under that UUID string carries over between tests unless the
        // test sets it.
        EntityPlayerMP newPlayer = new EntityPlayerMP(server, new GameProfile(UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)), name));
        newPlayer.func_70107_b(0.5, 64, 0.5);
        server.func_72838_d(newPlayer);
        return newPlayer;
    }

    private TestGame() {
    }
}
