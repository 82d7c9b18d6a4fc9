/*
 * Abstract FlowCollector whose suspending emit, taking a Continuation, subclasses must supply.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

public abstract class AbstractFrameEmitter implements FlowCollector {
    @Override
    public abstract Object emit(Object T, Continuation $completion);
}
