// Stand-in for Minecraft 1.7.10's compound tag: typed values by key, copy, equality and a binary form.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class NBTTagCompound extends NBTBase {
    private final Map<String, Object> map = new LinkedHashMap<String, Object>();

    public byte func_74732_a() { return 10; }

    public NBTBase func_74737_b() {
        NBTTagCompound copy = new NBTTagCompound();
        for (Map.Entry<String, Object> e : map.entrySet()) copy.map.put(e.getKey(), copyValue(e.getValue()));
        return copy;
    }

    void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Object> e : map.entrySet()) {
            out.writeByte(typeOf(e.getValue()));
            out.writeUTF(e.getKey());
            writeValue(out, e.getValue());
        }
        out.writeByte(0);
    }

    void read(DataInput in) throws IOException {
        map.clear();
        byte type;
        while ((type = in.readByte()) != 0) {
            String key = in.readUTF();
            map.put(key, readValue(in, type));
        }
    }

    /** The stand-in's binary form, used by ByteBufUtils. */
    public static void writeTo(NBTTagCompound tag, DataOutput out) throws IOException { tag.write(out); }

    public static NBTTagCompound readFrom(DataInput in) throws IOException {
        NBTTagCompound tag = new NBTTagCompound();
        tag.read(in);
        return tag;
    }

    public void func_74782_a(String key, NBTBase value) { map.put(key, value); }
    public void func_74774_a(String key, byte value) { map.put(key, value); }
    public void func_74777_a(String key, short value) { map.put(key, value); }
    public void func_74768_a(String key, int value) { map.put(key, value); }
    public void func_74772_a(String key, long value) { map.put(key, value); }
    public void func_74776_a(String key, float value) { map.put(key, value); }
    public void func_74778_a(String key, String value) { map.put(key, value); }
    public void func_74757_a(String key, boolean value) { map.put(key, (byte) (value ? 1 : 0)); }

    public boolean func_74764_b(String key) { return map.containsKey(key); }
    public boolean func_82582_d() { return map.isEmpty(); }
    public void func_82580_o(String key) { map.remove(key); }

    /**
     * A stored value of another type gives 0 here, where the game's getters throw a crash report
     * on such a mismatch; a missing key gives 0 in both.
     */
    private Number number(String key) {
        Object value = map.get(key);
        return value instanceof Number ? (Number) value : 0;
    }

    public byte func_74771_c(String key) { return number(key).byteValue(); }
    public short func_74765_d(String key) { return number(key).shortValue(); }
    public int func_74762_e(String key) { return number(key).intValue(); }
    public long func_74763_f(String key) { return number(key).longValue(); }
    public float func_74760_g(String key) { return number(key).floatValue(); }
    public boolean func_74767_n(String key) { return func_74771_c(key) != 0; }

    public String func_74779_i(String key) {
        Object value = map.get(key);
        return value instanceof String ? (String) value : "";
    }

    public NBTTagCompound func_74775_l(String key) {
        Object value = map.get(key);
        return value instanceof NBTTagCompound ? (NBTTagCompound) value : new NBTTagCompound();
    }

    public NBTTagList func_150295_c(String key, int type) {
        Object value = map.get(key);
        if (value instanceof NBTTagList && (((NBTTagList) value).func_150303_d() == type || ((NBTTagList) value).func_74745_c() == 0))
            return (NBTTagList) value;
        return new NBTTagList();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NBTTagCompound && map.equals(((NBTTagCompound) other).map);
    }

    @Override
    public int hashCode() { return map.hashCode(); }

    /**
     * Prints the Java map form here, not the game's bracketed key:value text.
     */
    @Override
    public String toString() { return map.toString(); }
}
