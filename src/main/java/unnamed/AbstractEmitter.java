/*
 * Base for flow collectors; subclasses implement emit, which receives each value with its
 * continuation.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

public abstract class AbstractEmitter implements FlowCollector {
    @Override
    public abstract Object emit(Object value, Continuation cont);
}
