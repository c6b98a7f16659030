// Stand-in for CreativeCore's CubeObject: a box inside a block.
package com.creativemd.creativecore.common.utils;

import net.minecraft.util.AxisAlignedBB;
import net.minecraftforge.common.util.ForgeDirection;

public class CubeObject {

    public double minX, minY, minZ, maxX, maxY, maxZ;

    public CubeObject(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    /**
     * The cube turned about the block's centre so that what faced +X (EAST) faces the direction:
     * about Y for the sides, about Z for UP and DOWN.
     */
    public static CubeObject rotateCube(CubeObject cube, ForgeDirection direction) {
        double[] a = turn(direction, cube.minX, cube.minY, cube.minZ);
        double[] b = turn(direction, cube.maxX, cube.maxY, cube.maxZ);
        return new CubeObject(Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.min(a[2], b[2]),
                Math.max(a[0], b[0]), Math.max(a[1], b[1]), Math.max(a[2], b[2]));
    }

    private static double[] turn(ForgeDirection direction, double x, double y, double z) {
        x -= 0.5;
        y -= 0.5;
        z -= 0.5;
        double[] p;
        switch (direction) {
            case WEST:  p = new double[] {-x, y, -z}; break;
            case SOUTH: p = new double[] {-z, y, x}; break;
            case NORTH: p = new double[] {z, y, -x}; break;
            case UP:    p = new double[] {-y, x, z}; break;
            case DOWN:  p = new double[] {y, -x, z}; break;
            default:    p = new double[] {x, y, z};
        }
        for (int i = 0; i < 3; i++) p[i] += 0.5;
        return p;
    }

    public AxisAlignedBB getAxis() {
        return AxisAlignedBB.func_72330_a(minX, minY, minZ, maxX, maxY, maxZ);
    }
}
