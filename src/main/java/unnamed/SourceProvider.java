/*
 * Singleton coroutine-context key for looking up a ContinuationInterceptor element in a
 * CoroutineContext.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.ContinuationInterceptor;

public final class SourceProvider implements CoroutineContext.Key<ContinuationInterceptor> {
  public static final SourceProvider instance = new SourceProvider();
}
