// Stand-in for FML's ByteBufUtils: compound tags and strings in a buffer (a null tag round-trips).
package cpw.mods.fml.common.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import net.minecraft.nbt.NBTTagCompound;

public class ByteBufUtils {
    public static void writeTag(ByteBuf buf, NBTTagCompound tag) {
        // A flag, then the raw tag; FML writes a short length, -1 for null, then compressed bytes.
        buf.writeBoolean(tag != null);
        if (tag == null) return;
        try {
            NBTTagCompound.writeTo(tag, new DataOutputStream(new ByteBufOutputStream(buf)));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static NBTTagCompound readTag(ByteBuf buf) {
        if (!buf.readBoolean()) return null;
        try {
            return NBTTagCompound.readFrom(new DataInputStream(new ByteBufInputStream(buf)));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static void writeUTF8String(ByteBuf buf, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        // FML writes a varint length of at most two bytes, not an int.
        buf.writeInt(bytes.length);
        buf.writeBytes(bytes);
    }

    public static String readUTF8String(ByteBuf buf) {
        byte[] bytes = new byte[buf.readInt()];
        buf.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
