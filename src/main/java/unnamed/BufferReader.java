/*
 * Lets Glide's image header parser read from an in-memory ByteBuffer. All reads consume from the
 * buffer's current position, and the constructor switches the buffer to big-endian order.
 */
package unnamed;

import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class BufferReader implements DefaultImageHeaderParser.Reader {
  public final ByteBuffer buffer;

  public BufferReader(ByteBuffer buffer) {
    this.buffer = buffer;
    buffer.order(ByteOrder.BIG_ENDIAN);
  }

  @Override
  public int a() throws DefaultImageHeaderParser.Reader.EndOfFileException {
    // Reads two bytes as an unsigned 16-bit big-endian value, so bytes 0x12 and 0x34 give 0x1234.
    // Java evaluates the left b() first, which keeps the byte order.
    return (b() << 8 & 0xFF00) | (b() & 0xFF);
  }

  @Override
  public short b() throws DefaultImageHeaderParser.Reader.EndOfFileException {
    if (buffer.remaining() < 1) {
      throw new DefaultImageHeaderParser.Reader.EndOfFileException();
    }
    // Masking gives 0..255, so bytes above 0x7F do not come out negative.
    return (short) (buffer.get() & 0xFF);
  }

  @Override
  public long skip(long total) {
    // Never move the position past the remaining bytes.
    int toSkip = (int) Math.min(buffer.remaining(), total);
    ((Buffer) buffer).position(buffer.position() + toSkip);
    return toSkip;
  }

  @Override
  public int a(byte[] buffer, int byteCount) {
    int toRead = Math.min(byteCount, this.buffer.remaining());
    if (toRead == 0) {
      // Returns -1 both when no bytes remain and when byteCount is zero.
      return -1;
    }
    this.buffer.get(buffer, 0 /*offset*/, toRead);
    return toRead;
  }
}
