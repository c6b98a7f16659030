// Stand-in for FML's registry delegate: the name an object was registered under.
package cpw.mods.fml.common.registry;

import net.minecraft.item.Item;

public class RegistryDelegate<T> {
    private final T object;

    public RegistryDelegate(T object) { this.object = object; }

    public T get() { return object; }

    /**
     * Casts to Item, so this stub names items only, while FML names blocks as well.
     */
    public String name() { return Item.field_150901_e.func_148750_c((Item) object); }
}
