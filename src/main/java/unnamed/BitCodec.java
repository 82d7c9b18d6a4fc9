/*
 * Packs an index and a 3-bit type into one int. For example, pack(5, 2) gives 42, which unpacks to
 * index 5 and type 2.
 */
package unnamed;

public abstract class BitCodec {

    public static int unpackIndex(int code) {
        return code >>> 3;
    }

    public static int pack(int index, int flags) {
        return index << 3 | flags;
    }

    public static int unpackType(int code) {
        return code & 7;
    }
}
