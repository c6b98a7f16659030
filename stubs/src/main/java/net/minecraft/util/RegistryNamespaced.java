// Stand-in for Minecraft 1.7.10's namespaced registry: objects by name and by numeric id.
package net.minecraft.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RegistryNamespaced<T> implements Iterable<T> {
    private final Map<String, T> byName = new HashMap<String, T>();
    private final Map<T, String> names = new HashMap<T, String>();
    private final List<T> byId = new ArrayList<T>();

    public void func_148756_a(int id, String name, T object) {
        while (byId.size() <= id) byId.add(null);
        byId.set(id, object);
        byName.put(name, object);
        names.put(object, name);
    }

    /** The next free id, used by the registries of the stand-in. */
    public int nextId() { return byId.size(); }

    public T func_82594_a(String name) { return byName.get(name); }

    public String func_148750_c(T object) { return names.get(object); }

    public int func_148757_b(T object) { return object == null ? -1 : byId.indexOf(object); }

    public T func_148754_a(int id) { return id >= 0 && id < byId.size() ? byId.get(id) : null; }

    /**
     * Order follows hashing here, not ids as in the game's registry.
     */
    public Iterator<T> iterator() { return new ArrayList<T>(names.keySet()).iterator(); }
}
