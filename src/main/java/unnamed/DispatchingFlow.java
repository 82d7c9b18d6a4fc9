/*
 * An abstract Flow that leaves collect to subclasses and carries one mutable BiInvoker field,
 * scheduler.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

public abstract class DispatchingFlow implements Flow {
    public BiInvoker scheduler;

    @Override
    public abstract Object collect(FlowCollector handler, Continuation cont);

}
