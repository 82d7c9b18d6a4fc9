package unnamed;

import com.dratetor.mobileclean.opti.cachedb.utils.GPBC;

import java.nio.charset.StandardCharsets;

/**
 * Reads the fields of a GPBC message from bytes, in protobuf wire format.
 */
public class ProtoReader {
    private final byte[] buffer;
    private int position;
    private int limit;

    public ProtoReader(byte[] buffer, int offset, int length) {
        this.buffer = buffer;
        this.position = offset;
        this.limit = offset + length;
    }

    public static int getTagFieldNumber(int tag) {
        return BitCodec.unpackIndex(tag);
    }

    /** The next tag, or 0 at the end of the message. */
    public int readTag() throws GPBC.GPBCException {
        return position == limit ? 0 : (int) readVarint();
    }

    public int readInt32() throws GPBC.GPBCException {
        return (int) readVarint();
    }

    public long readInt64() throws GPBC.GPBCException {
        return readVarint();
    }

    public String readString() throws GPBC.GPBCException {
        return new String(readRaw(), StandardCharsets.UTF_8);
    }

    public ByteData readBytes() throws GPBC.GPBCException {
        return new ByteData(readRaw());
    }

    public void readMessage(GPBC.ProtoMessage message) throws Exception {
        int length = readInt32();
        if (length < 0 || length > limit - position) {
            throw GPBC.GPBCException.invalidMember();
        }
        int outerLimit = limit;
        limit = position + length;
        message.mergeFrom(this, false);
        position = limit;
        limit = outerLimit;
    }

    public void skipField(int tag) throws GPBC.GPBCException {
        switch (BitCodec.unpackType(tag)) {
            case 0:
                readVarint();
                break;
            case 1:
                skip(8);
                break;
            case 2:
                skip(readInt32());
                break;
            case 5:
                skip(4);
                break;
            default:
                throw GPBC.GPBCException.invalidMember();
        }
    }

    private void skip(int count) throws GPBC.GPBCException {
        if (count < 0 || count > limit - position) {
            throw GPBC.GPBCException.invalidMember();
        }
        position += count;
    }

    private byte[] readRaw() throws GPBC.GPBCException {
        int length = readInt32();
        skip(length);
        byte[] out = new byte[length];
        System.arraycopy(buffer, position - length, out, 0, length);
        return out;
    }

    private long readVarint() throws GPBC.GPBCException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (position == limit) {
                throw GPBC.GPBCException.invalidMember();
            }
            byte b = buffer[position++];
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw GPBC.GPBCException.invalidMember();
    }
}
