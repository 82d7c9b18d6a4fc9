/*
 * Abstract flow collector base; subclasses implement emit to receive each value together with its
 * continuation.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

public abstract class AbstractEmitter2 implements FlowCollector {
    @Override
    public abstract Object emit(Object value, Continuation continuation);
}
