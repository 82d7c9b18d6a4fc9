package unnamed;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

/**
 * Abstract Handler2; handle takes the caller's Continuation and returns an Object result.
 */
public abstract class MergedFlowCollector implements Flow {
    @Override
    public abstract Object collect(FlowCollector request, Continuation c);
}
