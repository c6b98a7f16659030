// Stand-in for Minecraft 1.7.10's Entity: world, position, look, id and sneaking.
package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.util.Vec3;
import net.minecraft.world.World;

public abstract class Entity {
    public World field_70170_p;
    public double field_70165_t, field_70163_u, field_70161_v;
    public float field_70177_z, field_70125_A;
    public boolean field_70128_L;
    protected UUID field_96093_i = UUID.randomUUID();
    private boolean sneaking;

    public Entity(World world) { this.field_70170_p = world; }

    /**
     * Sets only the coordinates, while Minecraft's also moves the bounding box.
     */
    public void func_70107_b(double x, double y, double z) {
        field_70165_t = x;
        field_70163_u = y;
        field_70161_v = z;
    }

    public double func_70092_e(double x, double y, double z) {
        double dx = field_70165_t - x, dy = field_70163_u - y, dz = field_70161_v - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public UUID func_110124_au() { return field_96093_i; }

    /**
     * Always the fixed text, while Minecraft's gives the entity type's translated name.
     */
    public String func_70005_c_() { return "entity"; }

    public boolean func_70093_af() { return sneaking; }

    public void func_70095_a(boolean sneaking) { this.sneaking = sneaking; }

    public float func_70047_e() { return 0; }

    public Vec3 func_70040_Z() {
        double yaw = Math.toRadians(-field_70177_z) - Math.PI, pitch = Math.toRadians(-field_70125_A);
        double cos = -Math.cos(pitch);
        return Vec3.func_72443_a(Math.sin(yaw) * cos, Math.sin(pitch), Math.cos(yaw) * cos);
    }
}
