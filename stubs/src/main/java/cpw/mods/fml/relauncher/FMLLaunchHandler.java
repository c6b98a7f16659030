// Stand-in for FML's launch handler: the game runs as a client.
package cpw.mods.fml.relauncher;

public class FMLLaunchHandler {
    /**
     * Fixed here, where FML returns SERVER when launched as a dedicated server.
     */
    public static Side side() { return Side.CLIENT; }
}
