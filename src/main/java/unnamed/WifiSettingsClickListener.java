/*
 * On click, opens WiFiStyle2Activity from the host activity. The intent carries 111, the host's
 * dismiss stat id, and an ad id: 301 when ActivityLauncher.isDelayed(60008) is true, 302
 * otherwise. It then starts the activity with the host's event id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.valtaza.mobile.wifi.WiFiStyle2Activity;

/**
 * WiFi 设置页
 */
public final class WifiSettingsClickListener extends AbstractViewClickListener {

    public final ActivityHost host;

    public WifiSettingsClickListener(ActivityHost host) {
        this.host = host;
    }

    @Override
    public void onViewClick(View v) {
        int ad_id = ActivityLauncher.isDelayed(60008) ? 301 : 302;
        Intent intent = ActivityLauncher.createIntent(host.getActivity(), WiFiStyle2Activity.class, 111, host.getDismissStatId(), ad_id);
        ActivityLauncher.startBusinessActivityDefault(host.getActivity(), intent, host.getEventId());
    }
}
