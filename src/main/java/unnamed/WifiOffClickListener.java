package unnamed;

import android.view.View;

import com.valtaza.mobile.main.WiFiMarketFragment;
import com.valtaza.mobile.wifi.widget.WiFiMarketEmptyView;

/**
 * The WiFi-off empty state's button: switches WiFi on; the page's broadcasts refresh it.
 */
public final class WifiOffClickListener implements View.OnClickListener {
    public final WiFiMarketEmptyView emptyView;
    public final WiFiMarketFragment fragment;

    public WifiOffClickListener(WiFiMarketEmptyView emptyView, WiFiMarketFragment fragment) {
        this.emptyView = emptyView;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtils.setWifiEnabled2(fragment.requireContext(), true)) {
            ToastUtil.show("WiFi开启失败，请手动开启！");
        }
    }
}
