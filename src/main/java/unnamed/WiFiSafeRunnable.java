/*
 * Runnable that calls hideSpeedLoading on the held WiFiSafeActivity each time it runs.
 */
package unnamed;

import com.valtaza.mobile.wifi.WiFiSafeActivity;

public final class WiFiSafeRunnable implements Runnable {
    public final WiFiSafeActivity activity;

    public WiFiSafeRunnable(WiFiSafeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.hideSpeedLoading();
    }
}
