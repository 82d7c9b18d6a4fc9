/*
 * Context key typed for FailureElement; the marker constructor only delegates to the no-argument
 * one.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ContextElementKey implements CoroutineContext.Key<FailureElement> {
   public ContextElementKey() {
   }

   public ContextElementKey(DefaultConstructorMarker marker) {
      this();
   }
}
