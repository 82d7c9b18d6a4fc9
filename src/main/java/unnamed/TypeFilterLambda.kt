/*
 * Picks an ExecutorCoroutineDispatcher out of a coroutine context element, or null otherwise.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ExecutorCoroutineDispatcher

class TypeFilterLambda : (Any?) -> Any? {

    /**
     * Casts to Element? first, so a non-null argument of another type throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = invoke(p1 as CoroutineContext.Element?)

    companion object {

        @JvmField
        val INSTANCE = TypeFilterLambda()
    }

    operator fun invoke(element: CoroutineContext.Element?): ExecutorCoroutineDispatcher? = element as? ExecutorCoroutineDispatcher

}
