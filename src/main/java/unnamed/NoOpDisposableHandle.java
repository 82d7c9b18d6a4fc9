/*
 * Singleton DisposableHandle whose dispose does nothing and whose ThrowableFilter matches no
 * throwable.
 */
package unnamed;

import kotlinx.coroutines.DisposableHandle;

public final class NoOpDisposableHandle implements DisposableHandle, ThrowableFilter {
    public static final NoOpDisposableHandle INSTANCE = new NoOpDisposableHandle();

    @Override
    public boolean matches(Throwable e) {
        return false;
    }

    @Override
    public void dispose() {
    }

    @Override
    public String toString() {
        // Reports the name NonDisposableHandle, not this class name.
        return "NonDisposableHandle";
    }
}
