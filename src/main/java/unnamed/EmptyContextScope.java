/*
 * A ProviderSource whose static instance returns EmptyCoroutineContext.INSTANCE from getProvider,
 * giving callers a context with no elements.
 */
package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.CoroutineContext;

public final class EmptyContextScope implements ProviderSource {
    public static final EmptyContextScope instance = new EmptyContextScope();

    @Override
    public CoroutineContext getProvider() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
