package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.ScanResult;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sofo.ttclean.R;

/**
 * Asks for the password of the chosen network; "connect" joins it through WifiConnectClickListener.
 */
public final class WifiPasswordDialog extends PopupWindow {

    public WifiPasswordDialog(Context context, ScanResult network) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_wifi_password, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        View root = getContentView();
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        ((TextView) root.findViewById(R.id.tv_wifi_password_name)).setText(network.SSID);
        EditText passwordInput = root.findViewById(R.id.et_wifi_password);
        root.findViewById(R.id.tv_wifi_password_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.findViewById(R.id.tv_wifi_password_connect).setOnClickListener(
                new WifiConnectClickListener(this, passwordInput, context, network));
    }
}
