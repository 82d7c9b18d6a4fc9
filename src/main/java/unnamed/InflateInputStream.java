/*
 * InflaterInputStream that decompresses with the first Inflater and, after a successful close,
 * calls end() on the second one. The ZipEntry argument is not used.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

public class InflateInputStream extends InflaterInputStream {
    public final Inflater inflater;

    public InflateInputStream(ZipEntry source, InputStream inputStream, Inflater inflater, Inflater inflater2) {
        super(inputStream, inflater);
        this.inflater = inflater2;
    }

    @Override
    public void close() throws IOException {
        super.close();
        this.inflater.end();
    }
}
