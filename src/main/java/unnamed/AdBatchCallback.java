package unnamed;

import com.valtaza.mobile.library.ad.flyweight.flyweight.AbsAdFlyweight;

/**
 * Collects the results of the requests of one ad space, which all run at once. The first loaded
 * flyweight is passed on at once; later ones stay in the pool for another page. When every
 * request has failed, the last failure is passed on. A space with no ad nodes fails at once.
 */
public final class AdBatchCallback implements AdBatchListener {
    public final AdBatchListener callback;
    public int pending;
    public boolean done;

    public AdBatchCallback(AdBatchListener callback, int count) {
        this.callback = callback;
        this.pending = count;
        if (count == 0) {
            done = true;
            callback.onResult(new AdResultSuccess(new AdEmptyException()));
        }
    }

    @Override
    public void onResult(AdFlyweight flyweight) {
        if (done) {
            return;
        }
        pending--;
        if (flyweight instanceof AbsAdFlyweight || pending <= 0) {
            done = true;
            callback.onResult(flyweight);
        }
    }
}
