/*
 * Fold step: for a SafeFlowCollector element, restore is called with the accumulator's key and its
 * next value, and the same accumulator is returned.
 */
package unnamed

import kotlin.jvm.internal.Lambda

object CollectLambda : Lambda<FlowAccumulator>(2), (FlowAccumulator, ContextElement2?) -> FlowAccumulator {
    override fun invoke(f: FlowAccumulator, it: ContextElement2?): FlowAccumulator {
        if (it is SafeFlowCollector<*>) {
            (it as SafeFlowCollector<Any?>).restore(f.key(), f.nextValue())
        }
        return f
    }
}
