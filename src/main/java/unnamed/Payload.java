/*
 * Byte-array value with content equality; an unset array counts as empty, and fromString derives a
 * payload by digesting a salted key.
 */
package unnamed;

import java.util.Arrays;

public class Payload {
    public static final Payload EMPTY = new Payload(new byte[0]);
    public static final Payload EMPTY_COPY = new Payload(new byte[0]);
    public byte[] bytes = null;

    public Payload() {
    }

    public void setBytes(byte[] bArr) {
        this.bytes = bArr;
    }

    public void clear() {
        this.bytes = null;
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        Payload payload = (Payload) obj;
        // Compares via getBytes, so a payload with null bytes equals an empty one.
        return this == payload ? true : Arrays.equals(getBytes(), payload.getBytes());
    }

    public int hashCode() {
        byte[] bArr = this.bytes;
        // Null and empty arrays share one hash; otherwise the first byte is used, which equal
        // contents always share.
        return bArr == null || bArr.length == 0 ? 260 : bArr[0];
    }

    public String toString() {
        byte[] bArr = this.bytes;
        return bArr != null ? HexCodec.toHex(bArr) : "";
    }

    public byte[] getBytes() {
        if (this.bytes == null) {
            // Replaces a null array with the shared empty array from EMPTY.
            this.bytes = EMPTY.getBytes();
        }
        return this.bytes;
    }

    public Payload(byte[] bytes) {
        setBytes(bytes);
    }

    public static Payload fromString(String key) {
        String saltedKey = "__360__" + key;
        return new Payload(KeyDigest.digest(saltedKey.getBytes()));
    }
}
