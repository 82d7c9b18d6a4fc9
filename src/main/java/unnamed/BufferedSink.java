/*
 * Declares a byte sink, also usable as a WritableByteChannel, that writes raw bytes, ByteStrings,
 * numbers and UTF-8 text. Each write method returns a BufferedSink, so calls can be chained, and
 * getBuffer exposes the okio Buffer behind the sink.
 */
package unnamed;

import okio.Sink;
import okio.Buffer;
import okio.Source;
import java.io.IOException;
import java.nio.channels.WritableByteChannel;

import okio.ByteString;

public interface BufferedSink extends Sink, WritableByteChannel {
    BufferedSink write(ByteString byteString) throws IOException;

    BufferedSink write(byte[] source) throws IOException;

    BufferedSink write(byte[] source, int offset, int byteCount) throws IOException;

    BufferedSink writeByte(int b) throws IOException;

    BufferedSink writeDecimalLong(long v) throws IOException;

    BufferedSink writeHexadecimalLong(long v) throws IOException;

    BufferedSink writeInt(int i) throws IOException;

    BufferedSink writeShort(int s) throws IOException;

    BufferedSink writeUtf8(String string) throws IOException;

    BufferedSink writeUtf8(String string, int beginIndex, int endIndex) throws IOException;

    /**
     * Unlike the write methods, this one returns a long instead of the sink.
     */
    long writeAll(Source source) throws IOException;

    Buffer getBuffer();

    BufferedSink emit() throws IOException;

    @Override
    void flush() throws IOException;
}
