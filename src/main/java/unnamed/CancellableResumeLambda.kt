/*
 * When invoked, ignores its argument and hands the stored value and context to the handler's
 * callUndeliveredElement.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

internal class CancellableResumeLambda(
        private val handler: Caster,
        private val value: Any?,
        private val context: CoroutineContext) : Caster {

    override fun invoke(p1: Any?) {
        this.handler.callUndeliveredElement(value, this.context)
    }
}
