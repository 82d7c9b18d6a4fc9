/*
 * Abstract flow of Long values; subclasses implement collect to deliver them to the given
 * collector.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

public abstract class LongSource implements Flow<Long> {
    @Override
    public abstract Object collect(FlowCollector collector, Continuation continuation);
}
