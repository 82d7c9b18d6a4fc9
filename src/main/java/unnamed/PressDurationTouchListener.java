package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/**
 * Measures how long a view is pressed and hands the time to the callback when the finger lifts.
 * The touch is not consumed, so the view's own click still runs.
 */
public final class PressDurationTouchListener implements View.OnTouchListener {
    public final AdManager2 host;
    public final AdManager2.TouchCallback callback;
    public long downTime;

    public PressDurationTouchListener(AdManager2 host, AdManager2.TouchCallback callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downTime = SystemClock.elapsedRealtime();
        } else if (event.getAction() == MotionEvent.ACTION_UP && callback != null) {
            callback.onTouch(SystemClock.elapsedRealtime() - downTime);
        }
        return false;
    }
}
