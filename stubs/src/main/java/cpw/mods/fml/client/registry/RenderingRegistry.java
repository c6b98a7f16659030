// Stand-in for FML's RenderingRegistry: render ids and the block handler registered under each.
package cpw.mods.fml.client.registry;

import java.util.HashMap;
import java.util.Map;

public class RenderingRegistry {
    public static final Map<Integer, ISimpleBlockRenderingHandler> blockHandlers = new HashMap<Integer, ISimpleBlockRenderingHandler>();
    private static int nextId = 42;

    public static int getNextAvailableRenderId() { return nextId++; }

    public static void registerBlockHandler(int id, ISimpleBlockRenderingHandler handler) { blockHandlers.put(id, handler); }
}
