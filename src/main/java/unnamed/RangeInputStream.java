/*
 * InputStream over a byte range of a random-access file shared by a zip entry's holder. Each read
 * seeks to its own position under a lock on that file, so several range streams can share one file
 * handle. Once the range is used up, the stream can return one extra 0 byte if setPendingZero was
 * called, and after that it reports end of stream.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class RangeInputStream extends InputStream {
  public final ZipEntry source;
  public long position;
  public long remaining;
  public boolean pendingZero = false;

  public RangeInputStream(ZipEntry source, long startPos, long length) {
    this.source = source;
    this.remaining = length;
    this.position = startPos;
  }

  public void setPendingZero() {
    this.pendingZero = true;
  }

  @Override
  public int read() throws IOException {
    // The post-decrement also runs when remaining is already 0, pushing it below zero, but every
    // later check is "> 0" or "<= 0", so the stream still counts as exhausted. For example, length
    // 3 yields three file bytes, then one 0 if pending, then -1.
    if (remaining-- > 0) {
      // Seek and read must happen together under the lock, because other streams move the shared
      // file pointer.
      synchronized (source.holder.file) {
        source.holder.file.seek(position++);
        return source.holder.file.read();
      }
    }

    if (pendingZero) {
      pendingZero = false;
      return 0;
    }
    return -1;
  }

  @Override
  public int read(byte[] b, int off, int len) throws IOException {
    if (remaining <= 0) {
      if (pendingZero) {
        pendingZero = false;
        b[off] = 0;
        return 1;
      }
      return -1;
    }

    if (len <= 0) {
      return 0;
    }

    // Reads are capped at what is left of the range. For example, with 2 bytes remaining, a
    // request for 10 reads at most 2.
    if (len > remaining) {
      len = (int) remaining;
    }

    int read;
    synchronized (source.holder.file) {
      source.holder.file.seek(position);
      read = source.holder.file.read(b, off, len);
    }

    // A short or zero read leaves the position and count unchanged, so the next call retries from
    // the same offset.
    if (read <= 0) {
      return read;
    }
    position += read;
    remaining -= read;
    return read;
  }
}
