// Stand-in for Minecraft 1.7.10's AxisAlignedBB: a box, offset and ray intercept.
package net.minecraft.util;

public class AxisAlignedBB {
    public double field_72340_a, field_72338_b, field_72339_c, field_72336_d, field_72337_e, field_72334_f;

    protected AxisAlignedBB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        field_72340_a = minX;
        field_72338_b = minY;
        field_72339_c = minZ;
        field_72336_d = maxX;
        field_72337_e = maxY;
        field_72334_f = maxZ;
    }

    public static AxisAlignedBB func_72330_a(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return new AxisAlignedBB(minX, minY, minZ, maxX, maxY, maxZ);
    }

    public AxisAlignedBB func_72325_c(double x, double y, double z) {
        return new AxisAlignedBB(field_72340_a + x, field_72338_b + y, field_72339_c + z, field_72336_d + x, field_72337_e + y, field_72334_f + z);
    }

    /** The nearest point where the segment from a to b enters the box, or null (slab test). */
    public MovingObjectPosition func_72327_a(Vec3 a, Vec3 b) {
        double[] lo = {field_72340_a, field_72338_b, field_72339_c}, hi = {field_72336_d, field_72337_e, field_72334_f};
        double[] p = {a.field_72450_a, a.field_72448_b, a.field_72449_c};
        double[] d = {b.field_72450_a - p[0], b.field_72448_b - p[1], b.field_72449_c - p[2]};
        double enter = 0, exit = 1;
        int side = -1;
        for (int i = 0; i < 3; i++) {
            if (d[i] == 0) {
                if (p[i] < lo[i] || p[i] > hi[i]) return null;
                continue;
            }
            double t1 = (lo[i] - p[i]) / d[i], t2 = (hi[i] - p[i]) / d[i];
            int s = d[i] > 0 ? (i == 0 ? 4 : i == 1 ? 0 : 2) : (i == 0 ? 5 : i == 1 ? 1 : 3);
            if (t1 > t2) { double t = t1; t1 = t2; t2 = t; }
            // A start inside the box never raises enter, so the start point comes back with side
            // -1; the game's method reports only points on a face, its nearest crossing of the
            // segment.
            if (t1 > enter) { enter = t1; side = s; }
            exit = Math.min(exit, t2);
            if (enter > exit) return null;
        }
        Vec3 hit = Vec3.func_72443_a(p[0] + d[0] * enter, p[1] + d[1] * enter, p[2] + d[2] * enter);
        return new MovingObjectPosition(0, 0, 0, side, hit);
    }
}
