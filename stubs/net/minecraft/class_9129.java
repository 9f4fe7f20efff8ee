// Stand-in for Minecraft's RegistryByteBuf (class_9129): a byte buffer written, then read from the start.
package net.minecraft;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class class_9129 {
    private byte[] bytes = new byte[0];
    private int readerIndex;

    /** writeString: its UTF-8 length, then the bytes; fails past max characters. */
    public void method_10788(String value, int max) {
        if (value.length() > max) throw new IllegalArgumentException("String too big (was " + value.length() + " characters, max " + max + ")");
        byte[] text = value.getBytes(StandardCharsets.UTF_8);
        int at = bytes.length;
        bytes = Arrays.copyOf(bytes, at + 4 + text.length);
        ByteBuffer.wrap(bytes).putInt(at, text.length).put(at + 4, text);
    }

    /** readString: fails past max characters. */
    public String method_10800(int max) {
        int length = ByteBuffer.wrap(bytes).getInt(readerIndex);
        String value = new String(bytes, readerIndex + 4, length, StandardCharsets.UTF_8);
        if (value.length() > max) throw new IllegalArgumentException("The received string is longer than allowed (" + value.length() + " > " + max + ")");
        readerIndex += 4 + length;
        return value;
    }
}
