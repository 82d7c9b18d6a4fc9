/*
 * Abstract base for a Java Flow; subclasses implement collect, which returns either a result or
 * the coroutine suspension marker.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

public abstract class AbstractCollectFlow implements Flow {
    @Override
    public abstract Object collect(FlowCollector request2, Continuation continuation);
}
