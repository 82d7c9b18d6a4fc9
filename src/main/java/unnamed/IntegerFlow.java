/*
 * Base for a flow of Integer values; subclasses implement collect with a collector and
 * continuation.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

public abstract class IntegerFlow implements Flow<Integer> {
    @Override
    public abstract Object collect(FlowCollector collector, Continuation cont);
}
