/*
 * Fold step: for a SafeFlowCollector element, the value collected for the accumulator's key is
 * passed to accept, and the same accumulator is returned.
 */
package unnamed

import kotlin.jvm.internal.Lambda

object ApplyLambda : Lambda<FlowAccumulator>(2), (FlowAccumulator, ContextElement2?) -> FlowAccumulator {
    override fun invoke(f: FlowAccumulator, it: ContextElement2?): FlowAccumulator {
        if (it is SafeFlowCollector<*>) {
            f.accept((it as SafeFlowCollector<Any?>).collect(f.key()))
        }
        return f
    }
}
