package unnamed;

import android.Manifest;
import android.view.View;

import com.valtaza.mobile.main.WiFiMarketFragment;
import com.valtaza.mobile.wifi.widget.WiFiMarketEmptyView;

/**
 * The missing-permission empty state's button: asks for the location permission; the page rescans when it resumes.
 */
public final class LocationPermissionClickListener implements View.OnClickListener {
    public final WiFiMarketEmptyView emptyView;
    public final WiFiMarketFragment fragment;

    public LocationPermissionClickListener(WiFiMarketEmptyView emptyView, WiFiMarketFragment fragment) {
        this.emptyView = emptyView;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1001);
    }
}
