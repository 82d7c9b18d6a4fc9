/*
 * Abstract flow collector; each subclass defines emit to receive every value passed down the flow.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

public abstract class AbstractFlowEmitter2 implements FlowCollector {
    @Override
    public abstract Object emit(Object obj, Continuation continuation);
}
