/*
 * Byte buffer whose toString decodes the written bytes in the charset resolved from its
 * CharsetProvider.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public class CharsetByteArrayStream extends ByteArrayOutputStream{
    public final CharsetProvider charset;
    public CharsetByteArrayStream(CharsetProvider charset, int size) {
        super(size);
        this.charset = charset;
    }

    @Override
    public String toString() {
        // Only a single final '\r' is dropped, so the bytes "ok\r" (count 3) decode as "ok"; an
        // empty buffer yields "".
        int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
        try {
            return new String(buf, 0, length,
                    CharsetProvider.getCharset(charset).name());
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
