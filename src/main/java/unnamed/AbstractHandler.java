/*
 * Abstract kotlinx Flow base; each subclass supplies collect, which sends values to the given
 * collector.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

public abstract class AbstractHandler implements Flow {
    @Override
    public abstract Object collect(FlowCollector request, Continuation continuation);
}
