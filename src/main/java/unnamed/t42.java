/*
 * Raw-typed Flow base that leaves collect abstract for subclasses.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

public abstract class t42 implements Flow {
    @Override
    public abstract Object collect(FlowCollector collector, Continuation continuation);
}
