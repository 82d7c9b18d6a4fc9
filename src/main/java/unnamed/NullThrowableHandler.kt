/*
 * Maps any throwable to null, so callers can turn failures into null.
 */
package unnamed

object NullThrowableHandler : (Throwable) -> Nothing? {

    override fun invoke(e: Throwable) = null
}
