/*
 * Abstract Java Flow base with collect left abstract, so subclasses decide how values reach the
 * given collector.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

public abstract class AbstractFlow implements Flow {
    @Override
    public abstract Object collect(FlowCollector collector, Continuation continuation);
}
