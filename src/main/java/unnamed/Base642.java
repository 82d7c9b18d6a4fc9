/*
 * Converts between bytes and Base64 text. decode accepts the standard and the URL-safe alphabets
 * in one pass and returns null on malformed input. encode writes through whichever 64-entry table
 * it is given, and encodeDefault can fall back to the standard table.
 */
package unnamed;

import okio._JvmPlatformKt;
import java.util.Arrays;

import okio.ByteString;
import kotlin.jvm.internal.Intrinsics;

public abstract class Base642 {
    /**
     * Index i holds the ASCII byte for the 6-bit value i; encode looks its output characters up
     * here.
     */
    public static final byte[] encodeTable = ByteString.Companion.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/")
            .getData$okio();
    /**
     * Same as encodeTable, except that the values 62 and 63 map to '-' and '_'.
     */
    public static final byte[] urlSafeEncodeTable = ByteString.Companion.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_")
            .getData$okio();

    public static final byte[] getUrlSafeEncodeTable() {
        return urlSafeEncodeTable;
    }

    public static final byte[] decode(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // Ignore trailing padding and whitespace.
        int limit = str.length();
        while (limit > 0) {
            char charAt = str.charAt(limit - 1);
            if (charAt != '=' && charAt != '\n' && charAt != '\r' && charAt != ' ' && charAt != '\t')
                break;
            limit--;
        }

        // Each base64 character carries 6 bits.
        int outLength = (int) (limit * 6L / 8L);
        // outLength is only an upper bound: for limit 3 it is 18 / 8 = 2 bytes, and embedded
        // whitespace can make the real count smaller.
        byte[] array = new byte[outLength];
        int outCount = 0;
        int inCount = 0;
        int word = 0;
        // Whitespace inside the text is skipped and does not count toward a group of four; any
        // other character outside both alphabets makes the whole result null.
        for (int pos = 0; pos < limit; pos++) {
            char charAt2 = str.charAt(pos);
            int bits;
            // 'a' - 71 gives 26 and '0' + 4 gives 52, so the numbering continues after 'Z' = 25;
            // '+' and '-' both mean 62, and '/' and '_' both mean 63.
            if ('A' <= charAt2 && charAt2 <= 'Z')
                bits = charAt2 - 65;
            else if ('a' <= charAt2 && charAt2 <= 'z')
                bits = charAt2 - 71;
            else if ('0' <= charAt2 && charAt2 <= '9')
                bits = charAt2 + 4;
            else if (charAt2 == '+' || charAt2 == '-')
                bits = 62;
            else if (charAt2 == '/' || charAt2 == '_')
                bits = 63;
            else if (charAt2 == '\n' || charAt2 == '\r' || charAt2 == ' ' || charAt2 == '\t')
                continue;
            else
                return null;
            // word keeps growing past 24 bits, but each output byte is a narrowing cast of a
            // shift, so only the bits of the latest four characters reach the output.
            word = (word << 6) | bits;
            inCount++;
            // Every fourth character completes 24 bits, which are written as three bytes, high
            // byte first.
            if (inCount % 4 == 0) {
                array[outCount++] = (byte) (word >> 16);
                array[outCount++] = (byte) (word >> 8);
                array[outCount++] = (byte) word;
            }
        }

        // With 2 leftover characters there are 12 bits, which give one byte; with 3 there are 18
        // bits, which give two. One leftover character holds only 6 bits, which cannot form a
        // byte, so the method returns null.
        int remainder = inCount % 4;
        if (remainder != 1) {
            if (remainder == 2) {
                // (word << 12) >> 16 keeps the top 8 of the 12 leftover bits; the other 4 bits are
                // dropped.
                array[outCount++] = (byte) ((word << 12) >> 16);
            } else if (remainder == 3) {
                int shifted = word << 6;
                array[outCount++] = (byte) (shifted >> 16);
                array[outCount++] = (byte) (shifted >> 8);
            }
            // The array is trimmed when skipped whitespace left it longer than the bytes actually
            // written.
            if (outCount == outLength)
                return array;
            byte[] dst = Arrays.copyOf(array, outCount);
            Intrinsics.checkNotNullExpressionValue(dst, "java.util.Arrays.copyOf(this, newSize)");
            return dst;
        }
        return null;
    }

    /**
     * When bit 0 of mask is set, map is replaced by encodeTable; obj is not used.
     */
    public static String encodeDefault(byte[] data, byte[] map, int mask, Object obj) {
        if ((mask & 1) != 0) {
            map = encodeTable;
        }
        return encode(data, map);
    }

    public static final String encode(byte[] data, byte[] map) {
        Intrinsics.checkNotNullParameter(data, "<this>");
        Intrinsics.checkNotNullParameter(map, "map");
        // Output length rounds up to whole four-character groups: 4 input bytes give ((4 + 2) / 3)
        // * 4 = 8 characters.
        byte[] array = new byte[((data.length + 2) / 3) * 4];
        // length is the largest multiple of 3 not above data.length, so the loop handles only full
        // triples.
        int length = data.length - (data.length % 3);
        int index = 0;
        int outIndex = 0;
        while (index < length) {
            byte b = data[index++];
            byte b2 = data[index++];
            byte b3 = data[index++];
            array[outIndex++] = map[(b & 255) >> 2];
            array[outIndex++] = map[((b & 3) << 4) | ((b2 & 255) >> 4)];
            array[outIndex++] = map[((b2 & 15) << 2) | ((b3 & 255) >> 6)];
            array[outIndex++] = map[b3 & 63];
        }
        // One trailing byte gives two characters plus "==", and two trailing bytes give three
        // characters plus "=". 61 is ASCII '=', and it is written whichever map is used.
        switch (data.length - length) {
            case 1: {
                byte b4 = data[index];
                array[outIndex++] = map[(b4 & 255) >> 2];
                array[outIndex++] = map[(b4 & 3) << 4];
                array[outIndex] = 61;
                array[outIndex + 1] = 61;
                break;
            }
            case 2: {
                byte b5 = data[index];
                byte b6 = data[index + 1];
                array[outIndex++] = map[(b5 & 255) >> 2];
                array[outIndex++] = map[((b5 & 3) << 4) | ((b6 & 255) >> 4)];
                array[outIndex] = map[(b6 & 15) << 2];
                array[outIndex + 1] = 61;
                break;
            }
        }
        return _JvmPlatformKt.toUtf8String(array);
    }
}
