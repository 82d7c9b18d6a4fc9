/*
 * Abstract flow collector; subclasses supply emit, which handles each collected value.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

public abstract class AbstractFlowCollector3 implements FlowCollector {
    @Override
    public abstract Object emit(Object obj, Continuation continuation);
}
