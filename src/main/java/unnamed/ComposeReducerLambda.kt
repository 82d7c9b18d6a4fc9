/*
 * Reducer used to fold a coroutine context down to at most one ThreadContextElement.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

// Keeps the first matching element found while folding a context
object ComposeReducerLambda : Lambda<ThreadContextElement<*>?>(2),
    (ThreadContextElement<*>?, CoroutineContext.Element?) -> ThreadContextElement<*>? {
    override fun invoke(
        composed: ThreadContextElement<*>?,
        element: CoroutineContext.Element?
    ): ThreadContextElement<*>? {
        // A non-null accumulator always wins, so later ThreadContextElements are ignored, and
        // elements of other types map to null.
        return if (composed != null) {
            composed
        } else {
            (element as? ThreadContextElement<*>)
        }
    }
}
