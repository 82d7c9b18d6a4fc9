package unnamed;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

/**
 * Keeps the first read failure in the body, so it can be rethrown by throwIfFailed.
 */
public final class FailureTrackingSource extends ForwardingSource {
    public final FailureTrackingResponseBody body;

    public FailureTrackingSource(FailureTrackingResponseBody body, Source delegate) {
        super(delegate);
        this.body = body;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        try {
            return super.read(sink, byteCount);
        } catch (IOException e) {
            body.failure = e;
            throw e;
        }
    }
}
