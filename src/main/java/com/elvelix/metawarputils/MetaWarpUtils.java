/*
 * Forge mod entry point: each lifecycle event (pre-init, init, load-complete) is forwarded to the
 * side-specific proxy. Pre-init also creates the creative tab and registers the GUI handler under
 * this mod instance. A cached thread pool is shared through getExecutorService and is shut down
 * when the server stops, so tasks submitted after that are rejected.
 */
package com.elvelix.metawarputils;

import com.elvelix.metawarputils.common.CommonProxy;
import com.elvelix.metawarputils.common.GuiChestHandler;
import com.elvelix.metawarputils.common.MetaWarpTab;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.Mod.EventHandler;
import cpw.mods.fml.common.Mod.Instance;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLLoadCompleteEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStoppingEvent;
import cpw.mods.fml.common.network.NetworkRegistry;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

import ru.justagod.cutter.invoke.Invoke;

import su.ixneren.lib.utils.IntegrationsUtils;

/**
 * The dependency string makes Forge load this mod before IronChest and after creativecore.
 */
@Mod(modid = MetaWarpUtils.MODID, name = "MetaWarp Utils", version = "1.01", dependencies = "required-before:IronChest@1.0;required-after:creativecore")
public class MetaWarpUtils {

    public static final String MODID = "metawarputils";
    /**
     * A cached pool grows a thread for each concurrent task and reuses idle ones. It is created
     * once and is not recreated after serverStopping shuts it down.
     */
    private static final ExecutorService executorService = Executors.newCachedThreadPool();

    @Instance
    public static MetaWarpUtils instance;

    @SidedProxy(serverSide = "com.elvelix.metawarputils.common.CommonProxy", clientSide = "com.elvelix.metawarputils.client.ClientProxy")
    public static CommonProxy proxy;

    public static MetaWarpTab tabMetaWarp;

    @EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        tabMetaWarp = new MetaWarpTab();
        proxy.preInit(event);
        // This passes the injected instance, which Forge fills through @Instance before pre-init
        // runs.
        NetworkRegistry.INSTANCE.registerGuiHandler(instance, new GuiChestHandler());

        Invoke.server(() -> {});
    }

    @EventHandler
    public void init(FMLInitializationEvent event) {
        proxy.init(event);
    }

    @EventHandler
    public void postInit(FMLLoadCompleteEvent event) {
        proxy.postInit(event);
    }

    @EventHandler
    public void serverStopping(FMLServerStoppingEvent event) {
        awaitTerminationAfterShutdown(executorService);
    }

    public static boolean isAppliedAvailable() {
        return IntegrationsUtils.containsDependence("appliedenergistics2");
    }

    /**
     * Stops accepting tasks, waits up to 30 seconds for running ones, then interrupts whatever is
     * left. If this thread is interrupted while waiting, it forces shutdown and restores the
     * interrupt flag so callers still see it.
     */
    public void awaitTerminationAfterShutdown(@NotNull ExecutorService threadPool) {
        threadPool.shutdown();
        try {
            if (!threadPool.awaitTermination(30, TimeUnit.SECONDS)) {
                threadPool.shutdownNow();
            }
        } catch (InterruptedException ex) {
            threadPool.shutdownNow();
            Thread.currentThread().interrupt();
        }
    }

    public static ExecutorService getExecutorService() {
        return executorService;
    }
}
