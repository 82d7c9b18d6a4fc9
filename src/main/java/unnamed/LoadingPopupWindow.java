package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sofo.ttclean.R;

/**
 * "Connecting to ssid" popup shown while a WiFi network is being joined; the page dismisses it
 * when the connection succeeds or fails.
 */
public final class LoadingPopupWindow extends PopupWindow {

    public LoadingPopupWindow(Context context, String ssid) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_wifi_loading, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = getContentView();
        ((TextView) view.findViewById(R.id.tv_wifi_loading_ssid)).setText("正在连接 " + ssid);
        setOutsideTouchable(false);
    }
}
