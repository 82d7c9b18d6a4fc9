/*
 * Wi-Fi helpers over WifiManager: check whether Wi-Fi is on, find a saved network by SSID, connect
 * to a saved network, add a network with credentials and connect, and turn a capabilities string
 * into a security code. SSIDs are stored and compared inside double quotes, as
 * WifiConfiguration.SSID expects for plain names. addAndConnectNetwork removes any saved entry of
 * the same SSID before adding and falls back to connectSsid when adding fails. Both connect paths
 * disconnect first and then enable the target with attemptConnect true, which disables other saved
 * networks.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;

public abstract class WifiUtils {
    public static boolean isWifiEnabled3(final Context context) {
        // Goes through the application context; both connect methods return false at once when
        // this reports Wi-Fi off.
        return ((WifiManager) context.getApplicationContext().
                getSystemService("wifi")).isWifiEnabled();
    }

    public static boolean connectSsid(final Context context,
                                      final String ssid) {
        if (!isWifiEnabled3(context)) {
            return false;
        }
        WifiConfiguration wifiConfig = null;
        WifiManager wifiManager = (WifiManager)
                context.getApplicationContext().
                        getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration tempConfig = new WifiConfiguration();
        tempConfig.SSID = "\"" + ssid + "\"";
        // Works only for networks already saved on the device; an unknown SSID returns false
        // without disconnecting.
        WifiConfiguration tempConfig1 = findConfiguredNetwork(context, ssid);
        if (tempConfig1 != null) {
            wifiConfig = tempConfig1;
        } else {
            return false;
        }
        // Disconnecting first drops the current network before the chosen one is tried.
        wifiManager.disconnect();
        return wifiManager.enableNetwork(wifiConfig.networkId, true);
    }

    public static boolean addAndConnectNetwork(final Context context,
                                               final String ssid,
                                               final String pwd, int supportSecurity) {
        if (!isWifiEnabled3(context)) {
            return false;
        }

        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration config = new WifiConfiguration();
        // Clearing every bit set starts from an empty configuration so only the options chosen
        // below are set.
        config.allowedAuthAlgorithms.clear();
        config.allowedGroupCiphers.clear();
        config.allowedKeyManagement.clear();
        config.allowedPairwiseCiphers.clear();
        config.allowedProtocols.clear();
        config.SSID = "\"" + ssid + "\"";
        String ssidTemp = ssid;

        // A saved entry with the same SSID is removed so the new credentials replace it; the
        // result of removeNetwork is not checked.
        WifiConfiguration configTmp = findConfiguredNetwork(context, ssidTemp);
        if (configTmp != null) {
            wifiManager.removeNetwork(configTmp.networkId);
        }

        // Codes follow securityType: 0, 1 and 2 share the WPA-PSK setup with TKIP and CCMP, 3 uses
        // shared-key WEP with the password as key 0, and 4 is open with no key management. Any
        // other code, such as -1, adds the network with no security bits set.
        switch(supportSecurity){
            case 0:
            case 2:
            case 1:
                // Quoting the password makes it an ASCII passphrase rather than a hex key.
                config.preSharedKey = "\""+pwd+"\"";
                config.hiddenSSID = true;
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
                config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
                config.status = WifiConfiguration.Status.ENABLED;
                break;
            case 3:
                config.hiddenSSID = true;
                config.wepKeys[0] = "\""+pwd+"\"";
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                break;
            case 4:
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                break;
        }
        int id = wifiManager.addNetwork(config);
        // addNetwork returns -1 on failure; the fallback can only find an entry that the earlier
        // removeNetwork did not remove.
        if (id == -1) {
            return connectSsid(context, ssid);
        }
        wifiManager.disconnect();
        return wifiManager.enableNetwork(id, true);
    }


    public static WifiConfiguration findConfiguredNetwork(final Context context,
                                                          final String ssid) {
        if (TextUtils.isEmpty(ssid)) {
            return null;
        }
        String csaavalue = ssid;
        // Quotes are added unless both ends already have them, so "home" and "\"home\"" find the
        // same entry.
        if (!csaavalue.startsWith("\"") || !csaavalue.endsWith("\"")) {
            csaavalue = "\"" + csaavalue + "\"";
        }
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        List<WifiConfiguration> savedNetworks = wifiManager.getConfiguredNetworks();
        Iterator it = savedNetworks.iterator();
        while (it.hasNext()) {
            WifiConfiguration configured = (WifiConfiguration) it.next();
            // Matching ignores case and returns the first hit in list order.
            if (csaavalue.equalsIgnoreCase(configured.SSID)) {
                return configured;
            }
        }
        return null;
    }

    // 0: WPA/WPA2, 1: WPA2, 2: WPA, 3: WEP, 4: open
    public static int securityType(String str) {
        // -1 for null or empty text, which addAndConnectNetwork treats as no security settings.
        if (TextUtils.isEmpty(str)) {
            return -1;
        }

        // contains is case sensitive, and any string with "WPA2" also contains "WPA":
        // "[WPA2-PSK-CCMP]" returns 0, "[WEP]" returns 3 and "[ESS]" returns 4.
        boolean wpa = str.contains("WPA");
        boolean wpa2 = str.contains("WPA2");
        boolean wep = str.contains("WEP");
        if (wpa && wpa2) {
            return 0;
        }
        if (wpa2) {
            return 1;
        }
        if (wpa) {
            return 2;
        }
        if (wep) {
            return 3;
        }
        return 4;
    }


}
