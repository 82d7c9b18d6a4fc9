/*
 * Raw-typed abstract flow; subclasses implement collect to send values to the given collector.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

public abstract class ObjectEmitter implements Flow {
    @Override
    public abstract Object collect(FlowCollector collector, Continuation continuation);
}
