package unnamed;

import android.Manifest;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.valtaza.mobile.wifi.WiFiMainFragment;
import com.valtaza.mobile.wifi.WiFiStyle2Activity;

/**
 * The WiFi list's empty-state button: asks for the location permission when that is what is
 * missing, else switches WiFi on. The page rescans when the permission result comes back.
 */
public final class WiFiEmptyButtonListener implements View.OnClickListener {
    public final WiFiStyle2Activity activity;
    public final WiFiMainFragment fragment;
    public final boolean permission;

    public WiFiEmptyButtonListener(WiFiStyle2Activity activity, boolean permission) {
        this.activity = activity;
        this.fragment = null;
        this.permission = permission;
    }

    public WiFiEmptyButtonListener(View emptyView, WiFiMainFragment fragment, boolean permission) {
        this.activity = null;
        this.fragment = fragment;
        this.permission = permission;
    }

    @Override
    public void onClick(View v) {
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION};
        if (activity != null) {
            if (permission) {
                ActivityCompat.requestPermissions(activity, location, 1001);
            } else {
                activity.enableWifi();
            }
        } else if (permission) {
            fragment.requestPermissions(location, 1001);
        } else {
            fragment.tryEnableWifi();
        }
    }
}
