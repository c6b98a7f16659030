// Stand-in for Minecraft 1.7.10's list tag: values of one tag type.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {
    private final List<Object> list = new ArrayList<Object>();
    private byte tagType;

    public byte func_74732_a() { return 9; }

    public NBTBase func_74737_b() {
        NBTTagList copy = new NBTTagList();
        copy.tagType = tagType;
        for (Object value : list) copy.list.add(copyValue(value));
        return copy;
    }

    void write(DataOutput out) throws IOException {
        out.writeByte(tagType);
        out.writeInt(list.size());
        for (Object value : list) writeValue(out, value);
    }

    void read(DataInput in) throws IOException {
        list.clear();
        tagType = in.readByte();
        int size = in.readInt();
        for (int i = 0; i < size; i++) list.add(readValue(in, tagType));
    }

    /**
     * Each append here resets the type and always adds; the game's list keeps its first type and
     * refuses mismatched tags with a warning.
     */
    public void func_74742_a(NBTBase tag) {
        tagType = tag.func_74732_a();
        list.add(tag);
    }

    public NBTTagCompound func_150305_b(int index) {
        Object value = index >= 0 && index < list.size() ? list.get(index) : null;
        return value instanceof NBTTagCompound ? (NBTTagCompound) value : new NBTTagCompound();
    }

    public int func_74745_c() { return list.size(); }

    public int func_150303_d() { return tagType; }

    @Override
    public boolean equals(Object other) {
        return other instanceof NBTTagList && list.equals(((NBTTagList) other).list);
    }

    @Override
    public int hashCode() { return list.hashCode(); }
}
