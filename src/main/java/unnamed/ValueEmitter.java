/*
 * An abstract FlowCollector whose subclasses implement emit, taking each value and a continuation.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

public abstract class ValueEmitter implements FlowCollector {
    @Override
    public abstract Object emit(Object value, Continuation completion);
}
