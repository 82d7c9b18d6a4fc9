/*
 * Base for a flow whose subclasses implement collect, taking the collector to feed and the
 * continuation to resume.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

public abstract class AbstractFlowCollector implements Flow {
    @Override
    public abstract Object collect(FlowCollector collector, Continuation cont);
}
