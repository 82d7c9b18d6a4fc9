package unnamed;

import com.valtaza.mobile.wifi.WiFiHWOptActivity;

/**
 * Runs once every hardware check row is done: starts the finish animation.
 */
public final class HWOptLoadingDoneRunnable implements Runnable {
    public final WiFiHWOptActivity activity;

    public HWOptLoadingDoneRunnable(WiFiHWOptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startFinishAnimation();
    }
}
