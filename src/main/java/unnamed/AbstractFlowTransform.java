/*
 * Base for a Flow whose collect is left to subclasses, with a public Function2 field they can use.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public abstract class AbstractFlowTransform implements Flow {
    public Function2 delegate;

    @Override
    public abstract Object collect(FlowCollector collector, Continuation continuation);
}
