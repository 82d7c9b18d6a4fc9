package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ByteBufferReader {
    public final ByteBuffer buffer;

    public ByteBufferReader(byte[] data, int length) {
        ByteBuffer wrap = ByteBuffer.wrap(data);
        this.buffer = wrap;
        wrap.order(ByteOrder.BIG_ENDIAN);
        this.buffer.limit(length);
    }

    public void setByteOrder(ByteOrder order) {
        this.buffer.order(order);
    }

    public int length() {
        return this.buffer.remaining();
    }

    public short getShortAt(int position) {
        return canRead(position, 2) ? this.buffer.getShort(position) : (short) -1;
    }

    public int getIntAt(int position) {
        return canRead(position, 4) ? this.buffer.getInt(position) : -1;
    }

    public final boolean canRead(int pos, int requested) {
        return this.buffer.remaining() - pos >= requested;
    }
}
