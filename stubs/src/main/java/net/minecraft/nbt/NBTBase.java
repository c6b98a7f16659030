// Stand-in for Minecraft 1.7.10's NBT tag base: the two container tags of the stand-in extend it.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public abstract class NBTBase {
    public abstract byte func_74732_a();

    public abstract NBTBase func_74737_b();

    abstract void write(DataOutput out) throws IOException;

    abstract void read(DataInput in) throws IOException;

    /** Writes one value of the given tag type; compounds and lists carry their own. */
    static void writeValue(DataOutput out, Object value) throws IOException {
        if (value instanceof Byte) out.writeByte((Byte) value);
        else if (value instanceof Short) out.writeShort((Short) value);
        else if (value instanceof Integer) out.writeInt((Integer) value);
        else if (value instanceof Long) out.writeLong((Long) value);
        else if (value instanceof Float) out.writeFloat((Float) value);
        else if (value instanceof Double) out.writeDouble((Double) value);
        else if (value instanceof String) out.writeUTF((String) value);
        else ((NBTBase) value).write(out);
    }

    /**
     * Types 7 and 11, the byte and int arrays, throw here though the game reads them; nesting
     * depth and total size also go unchecked, where the game's reader refuses compounds nested
     * past 512 levels.
     */
    static Object readValue(DataInput in, byte type) throws IOException {
        switch (type) {
            case 1: return in.readByte();
            case 2: return in.readShort();
            case 3: return in.readInt();
            case 4: return in.readLong();
            case 5: return in.readFloat();
            case 6: return in.readDouble();
            case 8: return in.readUTF();
            case 9: NBTTagList list = new NBTTagList(); list.read(in); return list;
            case 10: NBTTagCompound tag = new NBTTagCompound(); tag.read(in); return tag;
            default: throw new IOException("Unknown tag type " + type);
        }
    }

    static byte typeOf(Object value) {
        if (value instanceof Byte) return 1;
        if (value instanceof Short) return 2;
        if (value instanceof Integer) return 3;
        if (value instanceof Long) return 4;
        if (value instanceof Float) return 5;
        if (value instanceof Double) return 6;
        if (value instanceof String) return 8;
        return ((NBTBase) value).func_74732_a();
    }

    static Object copyValue(Object value) {
        return value instanceof NBTBase ? ((NBTBase) value).func_74737_b() : value;
    }
}
