package unnamed;

import java.io.Closeable;
import java.io.IOException;

public abstract class CloseableKt {
    /**
     * A null closeable does nothing. When cause is set, a close failure is attached to cause as
     * suppressed and not thrown, so cause stays primary.
     */
    public static final void closeFinally(Closeable closeable, Throwable cause) throws IOException {
        if (closeable != null) {
            if (cause == null) {
                closeable.close();
                return;
            }
            try {
                closeable.close();
            } catch (Throwable closeFailure) {
                ThrowableKt.addSuppressed(cause, closeFailure);
            }
        }
    }
}
