package unnamed

/**
 * One feed loader per feed key (page code), kept for the process so a preloaded page is there
 * when the feed is shown.
 */
class FeedLoaderFactory {
    companion object {
        private val loaders: MutableMap<Int, FeedLoader> by lazy(MapLazyLambda)

        fun getLoader(key: Int): FeedLoader = loaders.getOrPut(key) { FeedLoader(key) }
    }
}
