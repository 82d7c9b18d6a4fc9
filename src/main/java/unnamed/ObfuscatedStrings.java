/*
 * Assembles one string from three stored pieces: two int arrays and one char array are transformed
 * in place, then joined by HexCodec.combineParts.
 */
package unnamed;

/**
 * Builds a string at runtime from encoded parts.
 */
public abstract class ObfuscatedStrings {

    public static String buildString() {
        int[] part1 = {47, 19, 75};
        ArrayScrambler.unscrambleInts(part1, 121);
        char[] part2 = {'\u01bd', '\u039d', '\u018d'};
        ArrayScrambler.unscrambleChars(part2, 37);
        int[] part3 = {216, 228};
        HexCodec.shiftRight2(part3);
        return HexCodec.combineParts(part1, part2, part3);
    }
}
