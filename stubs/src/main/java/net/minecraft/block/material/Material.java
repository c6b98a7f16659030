// Stand-in for Minecraft 1.7.10's block materials the mod names.
package net.minecraft.block.material;

/**
 * Plain objects here, while the game's materials carry traits such as solidity and opacity.
 */
public class Material {
    public static final Material field_151579_a = new Material();
    public static final Material field_151573_f = new Material();
    public static final Material field_151581_o = new Material();
    public static final Material field_151592_s = new Material();
    public static final Material field_151575_d = new Material();
}
