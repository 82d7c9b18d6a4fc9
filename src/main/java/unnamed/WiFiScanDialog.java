package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.sofo.ttclean.R;

/**
 * "Scanning your WiFi" dialog shown on the WiFi page at most every 10 minutes; after 3 s
 * WifiScanDialogTask closes it and opens the WiFi boost.
 */
public final class WiFiScanDialog extends Dialog {
    private final Activity hostActivity;

    public WiFiScanDialog(Activity hostActivity) {
        super(hostActivity);
        this.hostActivity = hostActivity;
    }

    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wifi_scan);
        setCancelable(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        getWindow().getDecorView().postDelayed(new WifiScanDialogTask(this), 3000L);
    }
}
