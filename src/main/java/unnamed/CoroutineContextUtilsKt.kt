/*
 * Lets a ContinuationInterceptor look itself up, or remove itself, by key in a coroutine context.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.ContinuationInterceptor

fun <E : CoroutineContext.Element> ContinuationInterceptor.getElement(key: CoroutineContext.Key<E>): E? {
    // A TypedKey counts only if it matches this interceptor's own key; the cast result is
    // returned, or null if the cast gives no element.
    if (key is TypedKey<*, *>) {
        return if (key.matches(this.key)) {
            key.cast(this) as? E
        } else null
    }
    return if (ContinuationInterceptor.Key === key) this as E else null
}

fun ContinuationInterceptor.minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
    if (key is TypedKey<*, *>) {
        // Removal needs both a match and a non-null cast; otherwise the interceptor is returned
        // unchanged.
        return if (key.matches(this.key) && key.cast(this) != null) {
            EmptyCoroutineContext
        } else this
    }
    return if (ContinuationInterceptor.Key === key) {
        EmptyCoroutineContext
    } else this
}
