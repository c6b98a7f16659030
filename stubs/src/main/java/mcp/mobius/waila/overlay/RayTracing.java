// Stand-in for Waila's ray tracer: holds the target under the crosshair, which a run sets.
package mcp.mobius.waila.overlay;

import net.minecraft.util.MovingObjectPosition;

public class RayTracing {
    private static final RayTracing INSTANCE = new RayTracing();
    private MovingObjectPosition target;

    public static RayTracing instance() {
        return INSTANCE;
    }

    public MovingObjectPosition getTarget() {
        return target;
    }

    public void setTarget(MovingObjectPosition target) {
        this.target = target;
    }
}
