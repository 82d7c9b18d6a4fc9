package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Shared provider that always supplies the empty coroutine context.
 */
public final class EmptyContextScope implements ProviderSource {
    public static final EmptyContextScope instance = new EmptyContextScope();

    @Override
    public CoroutineContext getProvider() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
