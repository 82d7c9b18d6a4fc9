package unnamed;

/**
 * The unscrambling step of ObfuscatedStrings' hidden key. By the project's rule hidden strings
 * stay undecoded: both methods leave the parts as they are, and SecureKeyUtils' own fallback
 * supplies the key.
 */
public abstract class ArrayScrambler {

    public static void unscrambleInts(int[] parts, int seed) {
    }

    public static void unscrambleChars(char[] parts, int seed) {
    }
}
