/*
 * Base okio Source that passes read, close and timeout straight to a wrapped source, so subclasses
 * override only the calls they change.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import okio.Source;
import okio.Buffer;
import okio.Timeout;
import java.io.IOException;

public abstract class ForwardingSource implements Source {

    public final Source delegate;

    public ForwardingSource(Source delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
    }

    public final Source delegate() {
        return this.delegate;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        Intrinsics.checkNotNullParameter(sink, "sink");
        return this.delegate.read(sink, byteCount);
    }

    @Override
    public void close() throws IOException {
        this.delegate.close();
    }

    @Override
    public Timeout timeout() {
        return this.delegate.timeout();
    }

    @Override
    public String toString() {
        // Shows the subclass name around the delegate's text, as in Name(delegate).
        return getClass().getSimpleName() + '(' + this.delegate + ')';
    }

}
