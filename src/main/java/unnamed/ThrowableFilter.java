package unnamed;

import kotlinx.coroutines.DisposableHandle;

/**
 * A throwable predicate that is also an ErrorConsumer. matches decides whether a given throwable
 * applies.
 */
public interface ThrowableFilter extends DisposableHandle{
   boolean matches(Throwable result);
}
