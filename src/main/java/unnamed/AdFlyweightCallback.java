package unnamed;

/**
 * What a page hears about an ad it shows.
 */
public interface AdFlyweightCallback {
    void onAdFlyweightShow();

    void onAdFlyweightClick();

    void onAdFlyweightClose();

    void onAdFlyweightShowFailure(AdError2 adError);
}
