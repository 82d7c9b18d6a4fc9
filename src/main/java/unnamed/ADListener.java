package unnamed;

/**
 * The answer to a slot request: a loaded ad to show, or none, in which case the page goes on
 * without it.
 */
public interface ADListener {
    void onADFallOut(AdFlyweight adFlyweight);

    void onADFailed();
}
