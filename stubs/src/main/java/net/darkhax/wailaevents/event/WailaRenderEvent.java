// Stand-in for the Waila events add-on's tooltip render event, with its cancelable Pre.
package net.darkhax.wailaevents.event;

import cpw.mods.fml.common.eventhandler.Cancelable;
import cpw.mods.fml.common.eventhandler.Event;

public class WailaRenderEvent extends Event {

    @Cancelable
    public static class Pre extends WailaRenderEvent {
    }
}
