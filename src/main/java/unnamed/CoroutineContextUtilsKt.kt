package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * A TypedKey matches through its own check and cast. Any other key matches only DEFAULT_SCHEDULER,
 * by identity.
 */
fun <E : ContextElement> ReactiveSource.getElement(key: TypeKey<E>): E? {
    if (key is TypedKey) {
        return if (key.matches(this.key)) {
            key.cast(this) as? E
        } else null
    }
    return if (ReactiveSource.DEFAULT_SCHEDULER === key) this as E else null
}

/**
 * A matching key yields an empty context; otherwise this is returned unchanged.
 */
fun ReactiveSource.minusKey(key: TypeKey<*>): CoroutineContext {
    if (key is TypedKey) {
        return if (key.matches(this.key) && key.cast(this) != null) {
            EmptyCoroutineContext
        } else this
    }
    return if (ReactiveSource.DEFAULT_SCHEDULER === key) {
        EmptyCoroutineContext
    } else this
}
