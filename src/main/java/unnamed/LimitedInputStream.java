/*
 * Wraps a stream so that, after mark, reads and skips can consume at most the readlimit passed to
 * mark, and reset removes the cap again. The cap lives in one field, where Integer.MIN_VALUE means
 * no limit. clampToLimit shrinks each request to what is left, and consumeLimit subtracts the
 * count the underlying stream actually returned.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LimitedInputStream extends FilterInputStream {
    /**
     * Integer.MIN_VALUE means no cap; any other value is the number of bytes left before this
     * stream reports end of stream.
     */
    public int limit = Integer.MIN_VALUE;

    public LimitedInputStream(@NonNull InputStream in) {
        super(in);
    }

    public final long clampToLimit(long byteCount) {
        if (limit == 0) {
            // -1 signals that the cap is used up; read turns it into end of stream and skip into 0
            // bytes skipped.
            return -1;
        } else if (limit != Integer.MIN_VALUE && byteCount > limit) {
            return limit;
        }
        return byteCount;
    }

    @Override
    public int available() throws IOException {
        return limit == Integer.MIN_VALUE ? super.available() : Math.min(limit, super.available());
    }

    public final void consumeLimit(long byteCount) {
        if (limit != Integer.MIN_VALUE && byteCount != -1) {
            // A -1 result from the underlying read is not subtracted. Example: after mark(10),
            // reading 4 bytes leaves 6, and a later request for 8 bytes is clamped to 6.
            limit = (int) (limit - byteCount);
        }
    }

    @Override
    public synchronized void mark(int readlimit) {
        super.mark(readlimit);
        limit = readlimit;
    }

    @Override
    public int read() throws IOException {
        if (clampToLimit(1) == -1) {
            return -1;
        }
        int value = super.read();
        consumeLimit(1);
        return value;
    }

    @Override
    public synchronized void reset() throws IOException {
        super.reset();
        limit = Integer.MIN_VALUE;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        byteCount = clampToLimit(byteCount);
        if (byteCount == -1) {
            return 0;
        }
        long skipped = super.skip(byteCount);
        consumeLimit(skipped);
        return skipped;
    }

    @Override
    public int read(@NonNull byte[] buffer, int byteOffset, int byteCount) throws IOException {
        byteCount = (int) clampToLimit(byteCount);
        if (byteCount == -1) {
            return -1;
        }
        int value = super.read(buffer, byteOffset, byteCount);
        consumeLimit(value);
        return value;
    }
}
