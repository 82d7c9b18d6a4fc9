package unnamed;

import android.content.Intent;
import android.view.View;

import com.valtaza.mobile.wifi.WiFiStyle2Activity;

/**
 * Action of the wifi guide dialog: opens WiFiStyle2Activity, as its dismiss listener
 * WifiSettingsClickListener does, with the dialog's negative stat id.
 */
public final class WifiOptimizeListener extends AbstractViewClickListener {
    public final ActivityHost host;

    public WifiOptimizeListener(ActivityHost host) {
        this.host = host;
    }

    @Override
    public void onViewClick(View v) {
        int adId = ActivityLauncher.isDelayed(60008) ? 301 : 302;
        Intent intent = ActivityLauncher.createIntent(host.getActivity(), WiFiStyle2Activity.class, 111, host.getNegativeStatId(), adId);
        ActivityLauncher.startBusinessActivityDefault(host.getActivity(), intent, host.getEventId());
    }
}
