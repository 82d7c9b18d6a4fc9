package unnamed;

import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

/**
 * Re-checks the view's size before each draw until ViewSizeTracker has a valid size. The tracker
 * is held weakly, so a pending listener does not keep it alive.
 */
public final class SizeLayoutListener implements ViewTreeObserver.OnPreDrawListener {
    public final WeakReference<ViewSizeTracker> trackerRef;

    public SizeLayoutListener(ViewSizeTracker tracker) {
        trackerRef = new WeakReference<>(tracker);
    }

    @Override
    public boolean onPreDraw() {
        ViewSizeTracker tracker = trackerRef.get();
        if (tracker != null) {
            tracker.checkCurrentDimens();
        }
        return true;
    }
}
