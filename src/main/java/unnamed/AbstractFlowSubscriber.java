/*
 * Abstract flow; subclasses define collect, which pushes values into the given collector under the
 * supplied continuation.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

public abstract class AbstractFlowSubscriber implements Flow {
    @Override
    public abstract Object collect(FlowCollector request2, Continuation continuation);
}
