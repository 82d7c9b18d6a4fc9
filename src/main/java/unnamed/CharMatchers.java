/*
 * Compares two characters, optionally ignoring case, by checking exact equality, then their
 * upper-case forms, then the lower-case forms of those upper-cased values.
 */
package unnamed;

public abstract class CharMatchers {
    public static final boolean charsEqual(char c1, char c2, boolean ignoreCase) {
        if (c1 == c2) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }

        // Checking both upper and lower forms covers letters whose case mappings do not
        // round-trip.
        c1 = Character.toUpperCase(c1);
        c2 = Character.toUpperCase(c2);
        if (c1 == c2) {
            return true;
        }
        return Character.toLowerCase(c1) == Character.toLowerCase(c2);
    }
}
