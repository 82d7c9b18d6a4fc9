/*
 * Lazy initializer that returns a new empty mutable map on each call.
 */
package unnamed

import kotlin.jvm.internal.Lambda

object MapLazyLambda : Lambda<MutableMap<Int, FeedLoader>>(0), () -> MutableMap<Int, FeedLoader> {
    override fun invoke(): MutableMap<Int, FeedLoader> {
        return mutableMapOf()
    }

}
