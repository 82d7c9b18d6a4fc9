/*
 * A factory that builds a new LazyComponent on each call.
 */
package unnamed

object LazyComponentFactory : ()->LazyComponent {
    override fun invoke(): LazyComponent {
        return LazyComponent()
    }
}
