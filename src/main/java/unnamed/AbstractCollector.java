/*
 * Base for flow collectors; each subclass supplies its own handling of emitted values.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

public abstract class AbstractCollector implements FlowCollector {
    @Override
    public abstract Object emit(Object value, Continuation continuation);
}
