package unnamed;

import com.valtaza.mobile.wifi.WiFiStyle2OptActivity;

public final class WifiScanDialogTask implements Runnable {

    public final WifiScanDialogHolder dialogHolder;

    public WifiScanDialogTask(WifiScanDialogHolder dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override
    public final void run() {
        dialogHolder.dialog.dismiss();
        // Stores the time the dialog closed, before the next activity is started.
        PrefsStore.get("byteww_llqql_delay_time").putLong(
                "last_show_wifi_scan_dialog",
                System.currentTimeMillis());
        WiFiStyle2OptActivity.Companion.start(dialogHolder.dialog.getHostActivity(), 3310, 3310);
    }
}
