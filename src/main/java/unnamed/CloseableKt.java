package unnamed;

import java.io.Closeable;
import java.io.IOException;

public abstract class CloseableKt {
    /**
     * A null closeable does nothing. When th is set, a close failure is attached to th as
     * suppressed and not thrown, so th stays primary.
     */
    public static final void closeFinally(Closeable closeable, Throwable th) throws IOException {
        if (closeable != null) {
            if (th == null) {
                closeable.close();
                return;
            }
            try {
                closeable.close();
            } catch (Throwable th2) {
                ThrowableKt.addSuppressed(th, th2);
            }
        }
    }
}
