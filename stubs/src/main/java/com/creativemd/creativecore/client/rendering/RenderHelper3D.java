// Stand-in for CreativeCore's RenderHelper3D: drawing does nothing here.
package com.creativemd.creativecore.client.rendering;

import net.minecraftforge.common.util.ForgeDirection;

public class RenderHelper3D {

    /** Would turn the GL matrix so that +X faces the direction; no GL context runs here. */
    public static void applyDirection(ForgeDirection direction) {
    }
}
