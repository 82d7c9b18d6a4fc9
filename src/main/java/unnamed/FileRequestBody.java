/*
 * OkHttp request body that streams a file's bytes under a fixed media type, reporting the file's
 * current length as the content length.
 */
package unnamed;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okio.BufferedSink;
import okio.Source;
import okio.Okio;
import java.io.File;
import java.io.IOException;

public final class FileRequestBody extends RequestBody {
    public final File file;
    public final MediaType mediaType;

    public FileRequestBody(File file, MediaType mediaType) {
        super();
        this.file = file;
        this.mediaType = mediaType;
    }

    @Override
    public long contentLength() {
        // Read at call time, so it reflects the file as it is now; File.length returns 0 for a
        // missing file.
        return this.file.length();
    }

    @Override
    public MediaType contentType() {
        return this.mediaType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Source source = Okio.source(this.file);

        try {
            sink.writeAll(source);
        } catch (Throwable e) {
            // On failure the source is closed in the finally block while the original exception
            // propagates, so the line after the try is never reached.
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(source, e);
            }
        }

        // Reached only on success, so the source is closed once on either path.
        CloseableKt.closeFinally(source, null);
    }
}
