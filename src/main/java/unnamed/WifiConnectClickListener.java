/*
 * Click handler for a Wi-Fi password dialog. With a non-empty password, it asks WifiUtils to add
 * and join the scanned network, using the security type derived from its capabilities. It then
 * posts the SSID on a LiveEventBus channel and dismisses the dialog.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.view.View;
import android.widget.EditText;

import com.jeremyliao.liveeventbus.LiveEventBus;

public final class WifiConnectClickListener implements View.OnClickListener {
    public final WifiPasswordDialog dialog;
    public final EditText passwordInput;
    public final Context context;
    public final ScanResult network;

    public WifiConnectClickListener(WifiPasswordDialog passwordDialog, EditText passwordInput, Context context, ScanResult network) {
        this.dialog = passwordDialog;
        this.passwordInput = passwordInput;
        this.context = context;
        this.network = network;
    }

    @Override
    public final void onClick(View view) {
        EditText passwordInput = this.passwordInput;
        // An empty password shows a toast asking for the Wi-Fi password and leaves the dialog
        // open; any non-empty text, even spaces, proceeds.
        if (passwordInput.getText().toString().length() == 0) {
            ToastUtil.show("请输入WiFi密码");
        } else {
            WifiUtils.addAndConnectNetwork(this.context,
                    this.network.SSID,
                    this.passwordInput.getText().toString(),
                    WifiUtils.securityType(this.network.capabilities));
            // Posted after the connect call returns; observers of key_show_wifi_loading_popup
            // receive the network's SSID.
            LiveEventBus.get("key_show_wifi_loading_popup", String.class).post(this.network.SSID);
            this.dialog.dismiss();
        }
    }
}
