/*
 * Builds the main coroutine dispatcher from a factory. If creation fails, it returns a
 * MissingMainCoroutineDispatcher that carries the cause and the factory's hint. Because the static
 * block sets allowFallback to true, missingDispatcher always returns the fallback and its throwing
 * branch is not taken.
 */
package unnamed;

import java.util.List;

import kotlinx.coroutines.internal.MainDispatcherFactory;

public abstract class MainDispatchersKt {
    public static final boolean allowFallback;
    static {
        allowFallback = true;
    }

    public static MissingMainCoroutineDispatcher missingDispatcher$default(Throwable cause, String errorHint, int mask, Object obj) {
        // Bit 1 of the mask replaces cause with null and bit 2 replaces errorHint. A mask of 3 passes null
        // for both.
        return missingDispatcher((mask & 1) != 0 ? null : cause, (mask & 2) != 0 ? null : errorHint);
    }

    public static final MissingMainCoroutineDispatcher missingDispatcher(Throwable cause, String errorHint) {
        if (!allowFallback) {
            if (cause != null) {
                // With fallback off, a known cause is rethrown as it is, whether checked or not.
                // Without a cause, the standard missing-module error is thrown.
                throw sneakyThrow(cause);
            }
            // throwMissingMainDispatcher always throws, so the throw null after it is never
            // reached and only gives the branch a terminating statement.
            throwMissingMainDispatcher();
            throw null;
        } else {
            return new MissingMainCoroutineDispatcher(cause, errorHint);
        }
    }

    public static final MainCoroutineDispatcher createDispatcher(MainDispatcherFactory factory, List<? extends MainDispatcherFactory> list) {
        try {
            return factory.createDispatcher(list);
        } catch (Throwable cause) {
            return missingDispatcher(cause, factory.hintOnError());
        }
    }

    public static final Void throwMissingMainDispatcher() {
        throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
