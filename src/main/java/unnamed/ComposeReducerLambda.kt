package unnamed

import kotlin.jvm.internal.Lambda

// Keeps the first matching element found while folding a context
object ComposeReducerLambda : Lambda<SafeFlowCollector<*>?>(2),
    (SafeFlowCollector<*>?, ContextElement2?) -> SafeFlowCollector<*>? {
    override fun invoke(
        composed: SafeFlowCollector<*>?,
        element: ContextElement2?
    ): SafeFlowCollector<*>? {
        // Once a collector is found it is kept; elements that are not collectors yield null.
        return if (composed != null) {
            composed
        } else {
            (element as? SafeFlowCollector<*>)
        }
    }
}
