/*
 * Abstract Flow base; subclasses supply collect, which receives the downstream collector and the
 * caller's continuation.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

public abstract class AbstractFlowCollector2 implements Flow {
    @Override
    public abstract Object collect(FlowCollector request, Continuation continuation);
}
