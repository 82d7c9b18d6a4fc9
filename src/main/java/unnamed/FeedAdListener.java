package unnamed;

/**
 * Told when an ad of a feed is shown or clicked, for the feed's reports.
 */
public interface FeedAdListener {
    void onAdShow(AdWrapper<?> adWrapper);

    void onAdClick(AdWrapper<?> adWrapper);
}
