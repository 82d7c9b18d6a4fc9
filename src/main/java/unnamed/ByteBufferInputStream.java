/*
 * Exposes a ByteBuffer as an InputStream that reads from and moves the buffer's own position, so
 * anything else using the same buffer sees the same progress. Mark saves that position and reset
 * returns to it.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class ByteBufferInputStream extends InputStream {

    @NonNull
    public final ByteBuffer buffer;
    /**
     * -1 means no mark has been set yet, and reset throws until mark is called.
     */
    public int markPosition = -1;

    public ByteBufferInputStream(@NonNull ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override

    public int available() {
        return buffer.remaining();
    }

    @Override
    public synchronized void mark(int readlimit) {
        markPosition = buffer.position();
    }

    @Override
    public boolean markSupported() {
        return true;
    }

    @Override
    public int read() {
        if (!buffer.hasRemaining()) return -1;
        // Masking turns a signed byte such as -1 into 255, which keeps -1 free to mean end of
        // stream.
        return buffer.get() & 0xFF;
    }

    @Override
    public synchronized void reset() throws IOException {
        if (markPosition == -1) {
            throw new IOException("Cannot reset to unset mark position");
        }
        buffer.position(markPosition);
    }

    @Override
    public long skip(long byteCount) throws IOException {
        if (!buffer.hasRemaining()) return -1;
        long bytesSkipped = Math.min(byteCount, available());
        buffer.position((int) (buffer.position() + bytesSkipped));
        return bytesSkipped;
    }

    @Override

    public int read(@NonNull byte[] byteArray, int byteOffset, int byteCount) throws IOException {
        if (!buffer.hasRemaining()) return -1;
        int bytesRead = Math.min(byteCount, available());
        buffer.get(byteArray, byteOffset, bytesRead);
        return bytesRead;
    }
}
