/*
 * Abstract base declaring three final methods: one yields an okio ByteString, one tests a String
 * to a boolean, and one yields a String.
 */
package unnamed;

import okio.ByteString;

abstract public class ByteStringWrapper {

    public final ByteString asByteString() {
        throw null;
    }

    public final boolean matchesString(String str) {
        throw null;
    }

    public final String toText() {
        throw null;
    }
}
