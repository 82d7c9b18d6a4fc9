/*
 * Abstract FlowCollector base; subclasses implement emit, which takes each value plus the
 * suspending caller's continuation.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

public abstract class AbstractFlowEmitter implements FlowCollector {
    @Override
    public abstract Object emit(Object value, Continuation continuation);
}
