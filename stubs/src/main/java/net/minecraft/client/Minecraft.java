// Stand-in for Minecraft 1.7.10's client: its player and world, the screen shown, scheduled tasks (run at once, as
// on the client thread), display size and profiler. serverConnection is the stand-in's link to the server side of
// the in-process connection.
package net.minecraft.client;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.profiler.Profiler;
import net.minecraft.world.World;

public class Minecraft {
    private static final Minecraft instance = new Minecraft();

    public EntityPlayer field_71439_g;
    public World field_71441_e;
    public GuiScreen field_71462_r;
    public final FontRenderer field_71466_p = new FontRenderer();
    public final TextureManager field_71446_o = new TextureManager();
    public final Profiler field_71424_I = new Profiler();
    public int field_71443_c = 854, field_71440_d = 480;
    public boolean paused;
    /** Stand-in: the server side of this client's connection. */
    public NetHandlerPlayServer serverConnection;

    public static Minecraft func_71410_x() { return instance; }

    public TextureManager func_110434_K() { return field_71446_o; }

    public boolean func_147113_T() { return paused; }

    /**
     * Runs the task at once on any thread here, while the game queues it when called off the
     * client thread.
     */
    public ListenableFuture<Object> func_152344_a(Runnable task) {
        task.run();
        return Futures.immediateFuture(null);
    }

    /**
     * A null screen stays null here, with no main menu or game-over screen put in its place as the
     * game may.
     */
    public void func_147108_a(GuiScreen screen) {
        if (field_71462_r != null) field_71462_r.func_146281_b();
        field_71462_r = screen;
        if (screen != null) {
            ScaledResolution resolution = new ScaledResolution(this, field_71443_c, field_71440_d);
            screen.func_146280_a(this, resolution.func_78326_a(), resolution.func_78328_b());
        }
    }
}
