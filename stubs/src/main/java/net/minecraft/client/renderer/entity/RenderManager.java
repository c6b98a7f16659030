// Stand-in for Minecraft 1.7.10's RenderManager: the renderer per entity class and the camera angles.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.item.EntityItem;

public class RenderManager {
    public static final RenderManager field_78727_a = new RenderManager();

    public final Map field_78729_o = new HashMap();
    public float field_78735_i, field_78732_j;

    /**
     * Only EntityItem gets a renderer here, while Minecraft maps every entity class.
     */
    private RenderManager() { field_78729_o.put(EntityItem.class, new RenderItem()); }
}
