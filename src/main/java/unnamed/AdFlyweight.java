package unnamed;

import android.view.ViewGroup;

import com.valtaza.mobile.library.base.BaseActivity;

/**
 * One ad as the pool holds it: loaded once, shown on a page, then destroyed. The state runs 0
 * (created), 1 (loading), 2 (loaded), 3 (showing), 4 (shown), 5 (failed), 6 (destroyed).
 */
public interface AdFlyweight {
    void startLoad();

    void show(BaseActivity activity, ViewGroup parentView, AdFlyweightCallback callback);

    void destroy();

    int getState();

    long getCreateTime();

    int getAdType();
}
