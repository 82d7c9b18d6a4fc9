/*
 * Wraps a byte array and treats the shared one-byte EMPTY array as meaning no data: getLength
 * reports 0 and getData returns null for it. Equality compares array contents, and the hash is the
 * sum of the signed bytes, so equal contents give equal hashes.
 */
package unnamed;

public class ByteData {
    /**
     * Sentinel recognised by reference, not by content, in getLength and getData.
     */
    public static final byte[] EMPTY = new byte[]{0};
    public byte[] data;

    public ByteData() {
        this.data = null;
        this.data = EMPTY;
    }

    public ByteData(byte[] data) {
        this.data = null;
        this.data = data;
    }

    public int getLength() {
        if (this.data == null) return 0;
        if (this.data == EMPTY) return 0;
        return this.data.length;
    }

    public byte[] getData() {
        if (this.data == EMPTY) return null;
        return this.data;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof ByteData)) {
            return false;
        }
        ByteData byteData = (ByteData) obj;
        byte[] bArr = byteData.data;
        byte[] bArr2 = this.data;
        if (bArr == bArr2) {
            return true;
        }
        if (bArr == null || bArr2 == null) {
            return false;
        }
        if (bArr.length != bArr2.length) {
            return false;
        }
        for (int i = 0; i < this.data.length; i++) {
            if (this.data[i] != byteData.data[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        byte[] bytes = this.data;
        if (bytes == null) {
            return Integer.MAX_VALUE;
        }
        int sum = 0;
        for (int index = 0; index < this.data.length; index++) {
            // Bytes are signed, so {1, -2, 3} sums to 2; a null array hashes to Integer.MAX_VALUE
            // instead.
            sum += bytes[index];
        }
        return sum;
    }
}
