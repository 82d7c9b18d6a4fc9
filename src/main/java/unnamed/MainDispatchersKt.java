package unnamed;

import java.util.List;

import kotlinx.coroutines.internal.MainDispatcherFactory;

public abstract class MainDispatchersKt {
    public static final boolean allowFallback;
    static {
        allowFallback = true;
    }

    public static MissingMainCoroutineDispatcher missingDispatcher$default(Throwable th, String str, int i, Object obj) {
        // Bit 1 of the mask replaces th with null and bit 2 replaces str. A mask of 3 passes null
        // for both.
        return missingDispatcher((i & 1) != 0 ? null : th, (i & 2) != 0 ? null : str);
    }

    public static final MissingMainCoroutineDispatcher missingDispatcher(Throwable th, String str) {
        if (!allowFallback) {
            if (th != null) {
                throw sneakyThrow(th);
            }
            throwMissingMainDispatcher();
            // Never reached, because throwMissingMainDispatcher always throws.
            throw null;
        } else {
            return new MissingMainCoroutineDispatcher(th, str);
        }
    }

    public static final MainCoroutineDispatcher createDispatcher(MainDispatcherFactory $this$createDispatcher, List<? extends MainDispatcherFactory> list) {
        try {
            return $this$createDispatcher.createDispatcher(list);
        } catch (Throwable cause) {
            // A factory failure gives a dispatcher that carries the cause and the factory's hint.
            return missingDispatcher(cause, $this$createDispatcher.hintOnError());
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
