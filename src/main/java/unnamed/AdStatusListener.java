package unnamed;

/**
 * Told when the ad meant for a feed position is rendered and can be put there.
 */
public interface AdStatusListener {
    void onExpressAdLoaded(int adPosition, AdWrapper<?> expressFeed);
}
