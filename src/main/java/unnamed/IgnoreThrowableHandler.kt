/*
 * A throwable handler that ignores every error and returns null.
 */
package unnamed

object IgnoreThrowableHandler : (Throwable)->Void? {
    override fun invoke(throwable: Throwable): Void? {
        return null
    }
}
