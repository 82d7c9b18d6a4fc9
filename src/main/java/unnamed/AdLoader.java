package unnamed;

/**
 * Loads the ads a feed page shows between its items.
 */
public interface AdLoader {
    void loadAd();

    void destroy();
}
