/*
 * Dismisses the Wi-Fi scan dialog, records the current time in preferences under
 * last_show_wifi_scan_dialog, then starts WiFiStyle2OptActivity from the dialog's host activity.
 */
package unnamed;

import com.valtaza.mobile.wifi.WiFiStyle2OptActivity;

public final class WifiScanDialogTask implements Runnable {

    public final WiFiScanDialog dialog;

    public WifiScanDialogTask(WiFiScanDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.dismiss();
        PrefsStore.get("byteww_llqql_delay_time").putLong(
                "last_show_wifi_scan_dialog",
                System.currentTimeMillis());
        WiFiStyle2OptActivity.Companion.start(dialog.getHostActivity(), 3310, 3310);
    }
}
