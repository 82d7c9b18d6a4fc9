/*
 * Converts between byte arrays and lowercase hex text, and builds strings from integer and char
 * codes that are shifted right before being cast to characters. combineParts joins three segments:
 * prefix codes shifted by two bits, middle chars shifted by three bits, and suffix codes
 * unchanged.
 */
package unnamed;

public abstract class HexCodec {
    public static String combineParts(int[] prefixCodes, char[] middleChars, int[] suffixCodes) {
        // shiftRight2 alters the caller's prefixCodes array in place, so passing the same array
        // twice shifts it twice; middleChars is copied instead.
        int[] prefixShifted = shiftRight2(prefixCodes);
        StringBuilder builder = new StringBuilder();
        for (int code : prefixShifted) {
            builder.append((char) code);
        }

        int[] middleShifted = shiftCharsRight3(middleChars);
        for (int code : middleShifted) {
            builder.append((char) code);
        }

        for (int code : suffixCodes) {
            builder.append((char) code);
        }

        return builder.toString();
    }

    public static String toHex(byte[] data) {
        if (data == null) {
            return null;
        } else {
            // Two hex characters per byte, so the capacity is exact; null input returns null.
            StringBuilder hexString = new StringBuilder(data.length * 2);
            for (byte datum : data) {
                // Masking after the shift drops the sign bits of a negative byte: -1 (0xFF) gives
                // nibbles 15 and 15, written as "ff".
                hexString.append("0123456789abcdef".charAt((datum >> 4) & 0xF))
                        .append("0123456789abcdef".charAt(datum & 0xF));
            }
            return hexString.toString();
        }
    }

    public static byte[] fromHex(String hexString) {
        if (hexString == null) {
            return null;
        } else {
            int length = hexString.length();
            // Input must have even length; with an odd length the last charAt(i + 1) is past the
            // end and throws.
            byte[] data = new byte[length / 2];

            for (int i = 0; i < length; i += 2) {
                char high = hexString.charAt(i);
                char low = hexString.charAt(i + 1);
                // For "a5" this gives 10 << 4 | 5 = 165, stored as byte -91.
                data[i / 2] = (byte)(hexValue(high) << 4 | hexValue(low));
            }

            return data;
        }
    }

    public static int hexValue(char input) {
        // Accepts 0-9, A-F and a-f by character code; anything else throws, and fromHex passes
        // that exception on.
        if (input >= 48 && input <= 57) {
            return input - 48;
        } else if (input >= 65 && input <= 70) {
            return input - 65 + 10;
        } else if (input >= 97 && input <= 102) {
            return input - 97 + 10;
        } else {
            throw new RuntimeException("invalid hex char '" + input + "'");
        }
    }

    // Shifts each element right by two bits in place.
    public static int[] shiftRight2(int[] array) {
        for (int i = 0; i < array.length; i++) {
            // An arithmetic shift, so negative codes stay negative: 14 becomes 3, -8 becomes -2.
            array[i] >>= 2;
        }
        return array;
    }

    public static int[] shiftCharsRight3(char[] array) {
        // Returns a new array and leaves the input untouched.
        int[] shifted = new int[array.length];
        for (int i = 0; i < array.length; i++) {
            shifted[i] = Integer.valueOf(array[i]) >> 3;
        }
        return shifted;
    }


}
