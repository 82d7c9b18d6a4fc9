package unnamed;

import com.valtaza.mobile.wifi.WiFiSafeActivity.WifiSafeScanTask;

public final class WiFiSafeRunnable implements Runnable {
    public final WifiSafeScanTask task;

    public WiFiSafeRunnable(WifiSafeScanTask wifiSafeScanTask) {
        this.task = wifiSafeScanTask;
    }

    @Override
    public final void run() {
        this.task.activity.refreshViews();
    }
}
