/*
 * Abstract Java FlowCollector base; subclasses implement emit, which takes each value with the
 * calling coroutine's continuation.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

public abstract class AbstractCollector2 implements FlowCollector {
    @Override
    public abstract Object emit(Object value, Continuation continuation);
}
