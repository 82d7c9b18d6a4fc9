/*
 * Immutable view of a region of a byte array; the array is held by reference and offset and length
 * are not checked against it.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class ByteSlice {
    public final byte[] bytes;
    public final int length;
    public final int offset;

    public ByteSlice(@NonNull byte[] bytes, int offset, int length) {
        this.bytes = bytes;
        this.offset = offset;
        this.length = length;
    }
}
