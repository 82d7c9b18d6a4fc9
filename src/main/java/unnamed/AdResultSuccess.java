package unnamed;

import android.os.SystemClock;
import android.view.ViewGroup;

import com.valtaza.mobile.library.base.BaseActivity;

/**
 * The result of a request that gave no ad, kept in the pool in place of a flyweight so the same
 * failure is answered until it expires. It loads nothing and shows nothing: a page that tries to
 * show it hears a show failure with the error.
 */
public final class AdResultSuccess extends AdResult implements AdFlyweight {
    public final AdError2 error;
    public final long createTime = SystemClock.elapsedRealtime();

    public AdResultSuccess(AdError2 error) {
        this.error = error;
    }

    public AdError2 getError() {
        return error;
    }

    @Override
    public void startLoad() {
    }

    @Override
    public void show(BaseActivity activity, ViewGroup parentView, AdFlyweightCallback callback) {
        if (callback != null) {
            callback.onAdFlyweightShowFailure(error);
        }
    }

    @Override
    public void destroy() {
    }

    @Override
    public int getState() {
        return 5;
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public int getAdType() {
        return 0;
    }

    @Override
    public String toString() {
        return error.toString();
    }
}
