/*
 * Singleton coroutine dispatcher that throws when closed and exposes a shared IO dispatcher. That
 * IO dispatcher is a LimitedDispatcher over this instance. Its parallelism comes from the
 * kotlinx.coroutines.io.parallelism system property, with a default computed from 64 and the
 * available processor count.
 */
package unnamed;

public final class DefaultDispatcher extends ExperimentalDispatcher {
    public static final DefaultDispatcher instance = new DefaultDispatcher();
    public static final CoroutineDispatcherRef ioDispatcher = new LimitedDispatcher(
            DefaultDispatcher.instance,
            SystemProps.systemProp("kotlinx.coroutines.io.parallelism", RandomUtils.coerceAtLeast(64, SystemProps.availableProcessors()), 0, 0, 12, null),
            "Dispatchers.IO", 1
    );

    public DefaultDispatcher() {
        super(0, 0, null, 7, null);
    }

    @Override
    public void close() {
        // Every call fails, so callers cannot shut down the shared Default dispatcher.
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }

    public final CoroutineDispatcherRef getIoDispatcher() {
        return ioDispatcher;
    }

    @Override
    public String toString() {
        return "Dispatchers.Default";
    }
}
