/*
 * Treats null and zero-length sequences as empty, so whitespace counts as content.
 */
package unnamed;

public abstract class StringUtils {
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
