/*
 * A function object that does nothing and always returns null.
 */
package unnamed

object NullReturnLambda : () -> Void? {
    override fun invoke(): Void? {
        return null
    }
}
