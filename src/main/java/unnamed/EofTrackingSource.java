/*
 * Wraps a codec's response source and records when the end of the body has been read. Completion
 * is reported through responseBodyComplete at most once: either when a read first hits end of
 * stream, or on close if that never happened.
 */
package unnamed;

public final class EofTrackingSource extends ForwardingSource {
    public boolean eofReached;

    public EofTrackingSource(HttpCodec codec) {
        super(codec);
    }

    @Override
    public long read(Buffer sink, long byteCount) {
        boolean valid;
        // Negative byte counts are rejected before the closed check, so they raise
        // IllegalArgumentException even on a closed source.
        if (byteCount >= 0L) {
            valid = true;
        } else {
            valid = false;
        }

        if (!valid) {
            String message = "byteCount < 0: " + byteCount;
            throw new IllegalArgumentException(message.toString());
        } else {
            boolean closed = this.isClosed();
            if (closed) {
                String message = "closed";
                throw new IllegalStateException(message.toString());
            } else if (this.eofReached) {
                return -1L;
            } else {
                long read = super.read(sink, byteCount);
                if (read == -1L) {
                    // Set before reporting completion, so a later close does not report it again.
                    this.eofReached = true;
                    this.responseBodyComplete();
                    return -1L;
                } else {
                    return read;
                }
            }
        }
    }

    @Override
    public void close() {
        boolean closed = this.isClosed();
        if (closed) {
            return;
        }

        // Closing before end of stream still reports completion, whether or not the body was fully
        // read.
        if (!this.eofReached) {
            this.responseBodyComplete();
        }

        this.setClosed(true);
    }
}
