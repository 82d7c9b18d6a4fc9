/*
 * Lock-free list node that is also a Throwable-to-Unit function; subclasses implement handleError
 * for the failure cause.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.internal.LockFreeLinkedListNode;

public abstract class ExceptionHandler extends LockFreeLinkedListNode implements Function1<Throwable, Unit> {
   public abstract void handleError(Throwable cause);
}
