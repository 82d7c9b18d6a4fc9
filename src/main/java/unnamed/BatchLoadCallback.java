package unnamed;

/**
 * Passes the end of one flyweight's load on as a request result: the flyweight itself, or the
 * error wrapped in an AdResultSuccess.
 */
public final class BatchLoadCallback implements FlyweightLoadCallback {
    public final AdBatchListener callback;
    public final AdFlyweight flyweight;

    public BatchLoadCallback(AdBatchListener callback, AdFlyweight flyweight) {
        this.callback = callback;
        this.flyweight = flyweight;
    }

    @Override
    public void onFlyweightLoadSuccess() {
        if (callback != null) {
            callback.onResult(flyweight);
        }
    }

    @Override
    public void onFlyweightLoadFailure(AdError2 adError) {
        if (callback != null) {
            callback.onResult(new AdResultSuccess(adError));
        }
    }
}
