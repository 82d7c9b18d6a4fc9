package unnamed;

import java.util.List;

/**
 * Makes the loader of the other ads a feed page puts at the given positions.
 */
public final class AdLoaderFactory {
    private AdLoaderFactory() {
    }

    public static AdLoader create(List<Integer> adPositions, AdStatusListener renderCallback, FeedAdListener eventListener) {
        return new NativeAdLoader(adPositions, renderCallback, eventListener);
    }
}
