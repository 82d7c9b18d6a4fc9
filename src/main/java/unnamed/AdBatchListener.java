package unnamed;

/**
 * Receives the outcome of an ad request: a loaded AbsAdFlyweight, or an AdResultSuccess holding
 * the error.
 */
public interface AdBatchListener {
    void onResult(AdFlyweight flyweight);
}
