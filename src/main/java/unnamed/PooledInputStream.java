/*
 * Recyclable InputStream wrapper that forwards each overridden call to an inner stream and records
 * the last IOException thrown by read or skip. obtain takes a wrapper from a shared queue, or
 * makes a new one, and attaches the given stream. release clears both fields and returns the
 * wrapper to the queue, so the wrapper must not be used after release. After reading, callers can
 * check getException to tell a failed read from a normal end of stream.
 */
package unnamed;

import com.bumptech.glide.util.Util;
import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

public final class PooledInputStream extends InputStream {
  @GuardedBy("POOL")
  public static final Queue<PooledInputStream> POOL = Util.createQueue(0);
  public InputStream stream;
  /**
   * Last IOException seen from read or skip. It is null until one occurs and is cleared by
   * release.
   */
  public IOException exception;

  @NonNull
  public static PooledInputStream obtain(
      @NonNull InputStream other) {
    PooledInputStream result;
    synchronized (POOL) {
      result = POOL.poll();
    }
    // An empty pool polls null, so a fresh wrapper is made instead.
    if (result == null) {
      result = new PooledInputStream();
    }
    result.setStream(other);
    return result;
  }

  public void setStream(@NonNull InputStream other) {
    stream = other;
  }

  @Override
  public int available() throws IOException {
    return stream.available();
  }

  @Override
  public void close() throws IOException {
    // Closes only the inner stream; the wrapper goes back to the pool only through release.
    stream.close();
  }

  @Override
  public void mark(int readlimit) {
    stream.mark(readlimit);
  }

  @Override
  public boolean markSupported() {
    return stream.markSupported();
  }

  @Override
  public int read() throws IOException {
    try {
      return stream.read();
    } catch (IOException e) {
      // Stored before rethrowing, so the caller still gets the error and can read it again later.
      exception = e;
      throw e;
    }
  }

  @Override
  public synchronized void reset() throws IOException {
    stream.reset();
  }

  @Override
  public long skip(long byteCount) throws IOException {
    try {
      return stream.skip(byteCount);
    } catch (IOException e) {
      exception = e;
      throw e;
    }
  }

  @Nullable
  public IOException getException() {
    return exception;
  }

  @Override
  public int read(byte[] buffer) throws IOException {
    try {
      return stream.read(buffer);
    } catch (IOException e) {
      exception = e;
      throw e;
    }
  }

  public void release() {
    // Both fields are cleared before the wrapper re-enters the pool, so a reused wrapper carries
    // neither the old stream nor its error.
    exception = null;
    stream = null;
    synchronized (POOL) {
      POOL.offer(this);
    }
  }

  @Override
  public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
    try {
      return stream.read(buffer, byteOffset, byteCount);
    } catch (IOException e) {
      exception = e;
      throw e;
    }
  }
}
