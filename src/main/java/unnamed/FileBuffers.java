/*
 * Static helpers that move file and stream contents into and out of ByteBuffers. They map a file
 * read-only, read a stream fully into a direct buffer, write a buffer to a file, copy a buffer
 * into a byte array and expose a buffer as an InputStream. readFully takes one cached 16 KiB
 * scratch array through an atomic getAndSet, so concurrent callers never share it.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.concurrent.atomic.AtomicReference;

public abstract class FileBuffers {
    @NonNull
    public static ByteBuffer mapFile(@NonNull File file) throws IOException {
        RandomAccessFile raf = null;
        FileChannel channel = null;

        try {
            long dataLength = file.length();
            if (dataLength > (long) Integer.MAX_VALUE)
                throw new IOException("File too large to map into memory");
            if (dataLength == 0L)
                throw new IOException("File unsuitable for memory mapping");

            raf = new RandomAccessFile(file, "r");
            channel = raf.getChannel();
            MappedByteBuffer byteBuffer = channel.map(FileChannel.MapMode.READ_ONLY, 0, dataLength);
            byteBuffer.load();
            return byteBuffer;
        } finally {
            if (channel != null)
                try {
                    channel.close();
                } catch (IOException ignore) {
                }
            if (raf != null)
                try {
                    raf.close();
                } catch (IOException ignore) {
                }
        }
    }
    @NonNull
    public static byte[] toByteArray(@NonNull ByteBuffer byteBuffer) {
        ByteSlice wrapped = wrapHeapBuffer(byteBuffer);
        byte[] ret;
        if (wrapped != null && wrapped.offset == 0 && wrapped.length == wrapped.bytes.length) {
            ret = byteBuffer.array();
        } else {
            ByteBuffer readOnlyBuffer = byteBuffer.asReadOnlyBuffer();
            ret = new byte[readOnlyBuffer.limit()];
            ((Buffer) readOnlyBuffer).position(0);
            readOnlyBuffer.get(ret);
        }
        return ret;
    }

    @NonNull
    public static InputStream openStream(@NonNull ByteBuffer byteBuffer) {
        return new ByteBufferInputStream(byteBuffer);
    }

    /**
     * Rewinds to 0 and writes up to the limit, leaving the position at the limit. The file is
     * opened in rw mode without truncation, so any bytes beyond the written length remain. The
     * Buffer casts bind to Buffer.position and so run on runtimes without ByteBuffer's covariant
     * override.
     */
    public static void writeToFile(@NonNull ByteBuffer byteBuffer, @NonNull File file) throws IOException {
        ((Buffer) byteBuffer).position(0);

        FileChannel channel = null;
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, "rw");
            channel = raf.getChannel();
            channel.write(byteBuffer);
            channel.force(false);
            channel.close();
            raf.close();
        } finally {
            if (channel != null)
                try {
                    channel.close();
                } catch (IOException ignore) {
                }
            if (raf != null)
                try {
                    raf.close();
                } catch (IOException ignore) {
                }
        }
    }

    @NonNull
    public static ByteBuffer readFully(@NonNull InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(16384);

        byte[] buffer = bufferCache.getAndSet(null);
        if (buffer == null)
            buffer = new byte[16384];
        int read;
        while ((read = in.read(buffer)) >= 0)
            out.write(buffer, 0, read);

        bufferCache.set(buffer);
        byte[] raw = out.toByteArray();
        return (ByteBuffer) ((Buffer) ByteBuffer.allocateDirect(raw.length)
                .put(raw))
                .position(0);
    }

    /**
     * Holds at most one spare array and is null while a reader is using it.
     */
    public static final AtomicReference<byte[]> bufferCache = new AtomicReference<>();

    @Nullable
    public static ByteSlice wrapHeapBuffer(@NonNull ByteBuffer byteBuffer) {
        return !byteBuffer.isReadOnly() && byteBuffer.hasArray()
                ? new ByteSlice(byteBuffer.array(), byteBuffer.arrayOffset(), byteBuffer.limit())
                : null;
    }
}
