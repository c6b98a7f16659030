// Stand-in for Forge's end-of-world-render event.
package net.minecraftforge.client.event;

import cpw.mods.fml.common.eventhandler.Event;

public class RenderWorldLastEvent extends Event {
    public final float partialTicks;

    /**
     * Forge's constructor also takes the RenderGlobal context; this stub keeps only partialTicks.
     */
    public RenderWorldLastEvent(float partialTicks) { this.partialTicks = partialTicks; }
}
