/*
 * Static helpers that query the device's network: connection type and state, carrier, WiFi SSID,
 * BSSID, signal level and scan results, IP and MAC addresses, and VPN and proxy settings. Most
 * helpers read the Context stored by init, so init must run once before them. Without it,
 * getActiveNetworkInfo2 returns null and getMobileOperator returns 0, while getWifiSsid,
 * getWifiSignalLevel, getScanResultList, getBssid and getIpAddress would throw a
 * NullPointerException. The interface-based helpers (local IP, VPN, MAC address) need no init, and
 * isWifiEnabled2 and setWifiEnabled2 use the Context passed to them.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;
import androidx.core.content.ContextCompat;
import androidx.core.util.ObjectsCompat;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("deprecation")
public abstract class NetworkUtils {
    /**
     * Set once by init and read by most helpers; it stays null until then.
     */
    public static Context appContext;
    /**
     * Lets init detect a second call and throw instead of replacing appContext.
     */
    public static boolean initialized = false;

    @Nullable
    public static String getLocalIpAddress() throws SocketException {
        // Returns the first non-loopback address in interface and address enumeration order, which
        // may be IPv6. Interface state is not checked, and null means every address found was
        // loopback.
        for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
            .hasMoreElements();) {
            NetworkInterface intf = en.nextElement();
            for (Enumeration<InetAddress> enumIpAddress = intf.getInetAddresses();
                enumIpAddress
                    .hasMoreElements();) {
                InetAddress inetAddress = enumIpAddress.nextElement();
                if (!inetAddress.isLoopbackAddress()) {
                    return inetAddress.getHostAddress();
                }
            }
        }
        return null;
    }

    public static final void init(Context context) {
        if (initialized) {
            throw new RuntimeException(
                "NetworkUtils can't be initialized multiple times!");
        }

        // A null context is rejected before any state changes, so initialized stays false and init
        // can be called again.
        if (context == null) {
            throw new NullPointerException("activity can't be null!");
        }

        appContext = context;
        initialized = true;
    }

    /**
     * 获取网络类型： 2 - 2G 3 - 3G 4 - 4G 5 - 5G(NR) 1 - WIFI 0 - 未知
     */
    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    public static final int getNetworkType() {
        NetworkInfo ni = getActiveNetworkInfo2();
        // Not connected, or no active network, gives 0.
        if (ni != null && ni.isConnected()) {
            if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
                return 1;
            } else {
                int subType = ni.getSubtype();
                // Subtypes are TelephonyManager network-type codes: 20 (NR) gives 5 and 13 (LTE)
                // gives 4. Any code not listed, such as 0 for unknown, falls through to 0.
                if (subType == 20) {
                    return 5;
                } else {
                    switch (subType) {
                        case 1:
                        case 2:
                        case 4:
                        case 7:
                        case 11:
                            return 2;
                        case 3:
                        case 5:
                        case 6:
                        case 8:
                        case 9:
                        case 10:
                        case 12:
                        case 14:
                        case 15:
                            return 3;
                        case 13:
                            return 4;
                    }
                }
            }
        }
        return 0;
    }

    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    public static final NetworkInfo getActiveNetworkInfo2() {
        if(appContext != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager)appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Null before init or when no network is active; every caller here treats both cases
            // as disconnected.
            return connectivityManager.getActiveNetworkInfo();
        }
        return null;
    }

    /**
     * 根据IMSI判断运营商
     *
     * @return 0无法获取运营商,1 中国移动, 2 中国联通, 3 中国电信
     */
    @RequiresPermission(Manifest.permission.READ_PHONE_STATE)
    public static int getMobileOperator() {
        if(appContext != null) {
            TelephonyManager telephonyManager = (TelephonyManager)appContext.getSystemService(Context.TELEPHONY_SERVICE);
            String IMSI = telephonyManager.getSubscriberId();
            // IMSI号前面3位460是国家，紧接着后面2位00 02是中国移动，01是中国联通，03是中国电信。
            if (IMSI == null) {
                // A null subscriber ID, a missing appContext or any prefix other than the listed
                // ones gives 0.
                return 0;
            }
            if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) {
                return 1;
            } else if (IMSI.startsWith("46001")) {
                return 2;
            } else if (IMSI.startsWith("46003")) {
                return 3;
            }
        }

        return 0;
    }

    @RequiresPermission(
        allOf = {Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_NETWORK_STATE})
    public static String getWifiSsid() {
        // Returned when no branch below finds an SSID.
        String ssid = "未知WiFi";
        // The SSID source depends on the API level. Up to 26 it comes from WifiInfo, on 27 from
        // the active WiFi network's extra info, and from 28 on from the configured network whose
        // id matches, falling back to WifiInfo from 29 on. Quotes are stripped except below 19,
        // and "未知WiFi" is returned when nothing
        // matches.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
            android.net.wifi.WifiManager mWifiManager = (android.net.wifi.WifiManager) appContext
                    .getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            if (mWifiManager != null) {
                android.net.wifi.WifiInfo connectionInfo = mWifiManager.getConnectionInfo();
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    // Below API 19 the SSID is returned exactly as reported, including any
                    // surrounding quotes.
                    return connectionInfo.getSSID();
                } else {
                    return connectionInfo.getSSID().replace("\"", "");
                }
            }
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            ConnectivityManager connManager = (ConnectivityManager) appContext
                    .getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connManager != null) {
                NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()
                        && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    if (networkInfo.getExtraInfo() != null) {
                        return networkInfo.getExtraInfo().replace("\"", "");
                    }
                }
            }
        } else {
            android.net.wifi.WifiManager wifiManager = (android.net.wifi.WifiManager) appContext
                    .getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            // The current network id is matched against the configured networks, and the first
            // configuration with that id supplies the SSID.
            int networkId = wifiManager.getConnectionInfo().getNetworkId();
            List<android.net.wifi.WifiConfiguration> configuredNetworks = wifiManager
                    .getConfiguredNetworks();
            for (android.net.wifi.WifiConfiguration config : configuredNetworks) {
                if (config.networkId == networkId) {
                    return config.SSID.replace("\"", "");
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                String connectedSsid = wifiManager.getConnectionInfo().getSSID();
                // "<unknown ssid>" is the platform's placeholder when the SSID is not available to
                // the caller, so it falls through to the default.
                if (connectedSsid != null && !"<unknown ssid>".equals(connectedSsid)) {
                    return connectedSsid.replace("\"", "");
                }
            }
        }
        return ssid;
    }

    /**
     * 获取无线信号强度
     *
     * @return SIGNAL_LEVEL [0,4], 无连接信息时返回-1
     */
    @RequiresPermission(Manifest.permission.ACCESS_WIFI_STATE)
    public static int getWifiSignalLevel() {
        android.net.wifi.WifiManager mWifiManager = (android.net.wifi.WifiManager) appContext
                .getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        android.net.wifi.WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
        // A null connection info gives -1; otherwise calculateSignalLevel with 5 levels maps the
        // RSSI into 0 to 4.
        if (wifiInfo == null) {
            return -1;
        } else {
            int rssi = wifiInfo.getRssi();
            return android.net.wifi.WifiManager.calculateSignalLevel(rssi, 5);
        }
    }

    public static List<ScanResult> getScanResultList() {
        android.net.wifi.WifiManager mWifiManager = (android.net.wifi.WifiManager) appContext
            .getSystemService(Context.WIFI_SERVICE);
        List<android.net.wifi.ScanResult> list = mWifiManager.getScanResults();
        List<ScanResult> ScanResultList = new ArrayList<>();
        if (null != list && list.size() > 0) {
            // The cap of 20 applies before filtering, so fewer entries may remain once empty SSIDs
            // and duplicates are dropped.
            if (list.size() > 20) {
                // 最多取 20 条wifi结果
                list = list.subList(0, 20);
            }
            HashMap<String, Integer> ssidMap = new HashMap<>();
            for (int i = 0; i < list.size(); i++) {
                android.net.wifi.ScanResult scanResult = list.get(i);
                Logger.debug("搜索的wifi：" + scanResult.toString());
                // Entries with an empty SSID, such as hidden networks, are skipped.
                if (scanResult.SSID.isEmpty()) continue;
                // Entries are deduplicated on SSID plus capabilities, keeping the first
                // occurrence. Two "Home" entries with the same security string collapse to one,
                // but an open "Home" and a WPA2 "Home" both stay.
                String key = scanResult.SSID + " " + scanResult.capabilities;
                if (!ssidMap.containsKey(key)) {
                    ssidMap.put(key, i);
                    ScanResultList.add(scanResult);
                }
            }
        } else {
            // The returned list is empty, never null, when the scan has no results.
            Logger.debug("没有搜索到wifi");
        }
        return ScanResultList;
    }

    /**
     * Tests if any network connection is active.
     */
    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    public static final boolean isNetworkConnected() {
        NetworkInfo ni = getActiveNetworkInfo2();
        // Any connected network counts, whatever its type.
        return ni != null && ni.isConnected();
    }

    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    public static final boolean isMobileConnected() {
        NetworkInfo ni = getActiveNetworkInfo2();
        return ni != null && ni.isConnected()
                && ni.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    public static final boolean isWifiConnected() {
        NetworkInfo ni = getActiveNetworkInfo2();
        return ni != null && ni.isConnected()
                && ni.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 判断vpn网络是否连接
     */
    public static boolean isVpnConnected() {
        try {
            // Collections.list copies the enumeration into a list so it can drive the for-each
            // loop.
            java.util.Enumeration niList = NetworkInterface.getNetworkInterfaces();
            for (Object o : java.util.Collections.list(niList)) {
                NetworkInterface intf = (NetworkInterface) o;
                if (intf.isUp()) {
                    String interfaceName = intf.getName();
                    // Names are matched by substring, so any up interface whose name contains tun,
                    // ppp or pptp counts, for example tun0 or ppp1.
                    if (interfaceName.contains("tun")
                            || interfaceName.contains("ppp")
                            || interfaceName.contains("pptp")) {
                        //vpn链接已开启
                        return true;
                    }
                }
            }
        } catch (SocketException e) {
            // A failure while listing interfaces is printed and reported as no VPN.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断手机是否设置了代理
     */
    public static boolean isProxyEnabled() {
        String proxyAddress;
        int proxyPort;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            proxyAddress = System.getProperty("http.proxyHost");
            String portStr = System.getProperty("http.proxyPort");
            // A missing port property becomes -1. A non-numeric value makes Integer.parseInt throw
            // NumberFormatException out of this method.
            proxyPort = Integer.parseInt((portStr != null ? portStr : "-1"));
        } else {
            // Only below API 14; this path reads appContext, so it needs init.
            proxyAddress = android.net.Proxy.getHost(appContext);
            proxyPort = android.net.Proxy.getPort(appContext);
        }
        // Both a host and a port are required. For example, a host with no port property gives
        // port -1 and returns false.
        return !(TextUtils.isEmpty(proxyAddress) || proxyPort == -1);
    }

    /**
     * 返回Wifi是否打开的状态
     *
     * @return 如果Wifi打开返回true,否则返回false
     */
    public static boolean isWifiEnabled2(Context context) {
        WifiManager mWifiManager = (WifiManager) context
            .getSystemService(Context.WIFI_SERVICE);
        // Uses the passed context, so it works without init.
        return mWifiManager.isWifiEnabled();
    }

    /**
     * 获取wlan0的Mac地址
     */
    public static String getWlanMacAddress() throws SocketException {
        Enumeration<NetworkInterface> interfaces = NetworkInterface
            .getNetworkInterfaces();
        while (interfaces.hasMoreElements()) {
            NetworkInterface iF = interfaces.nextElement();

            byte[] addr = iF.getHardwareAddress();
            // Interfaces without a hardware address, such as loopback, are skipped.
            if (addr == null || addr.length == 0) {
                continue;
            }

            StringBuilder buf = new StringBuilder();
            for (byte b : addr) {
                // Each byte becomes two uppercase hex digits and a colon, with negative bytes
                // printed unsigned (-1 gives "FF"). The trailing colon is then removed, giving for
                // example "02:00:00:00:00:00".
                buf.append(String.format("%02X:", b));
            }
            if (buf.length() > 0) {
                buf.deleteCharAt(buf.length() - 1);
            }
            String mac = buf.toString();

            // Only wlan0's address is returned; if wlan0 is absent or has no hardware address, the
            // result is null.
            if (iF.getName().equals("wlan0")) {
                return mac;
            }
        }
        return null;
    }

    public static String getBssid(Context context) {
        String bssid = null;
        // The WifiManager comes from appContext, while the permission checks below use the context
        // passed in.
        WifiManager wifiManager = (WifiManager) appContext
                .getSystemService(Context.WIFI_SERVICE);

        if (wifiManager != null) {
            // Without coarse or fine location permission the result stays null, because scan
            // results are only read once either permission is granted.
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                List<ScanResult> scanResultList = wifiManager.getScanResults();

                WifiInfo wifiInfo = wifiManager.getConnectionInfo();

                if (scanResultList != null && wifiInfo != null) {
                    for (int i = 0; i < scanResultList.size(); ++i) {
                        ScanResult scanResult = scanResultList.get(i);
                        // ObjectsCompat.equals treats two nulls as equal. The result is the
                        // connected BSSID only when it also appears in the latest scan results,
                        // otherwise null; with several matches the last one wins.
                        if (ObjectsCompat.equals(wifiInfo.getBSSID(),
                                scanResult.BSSID)) {
                            bssid = scanResult.BSSID;
                        }
                    }
                }
            }
        }

        return bssid;
    }

    /**
     * 设置Wifi网络状态
     *
     * @param enabled 如果为true则打开Wifi如果为false则关闭Wifi
     */
    public static boolean setWifiEnabled2(Context context, boolean enabled) {
        WifiManager mWifiManager = (WifiManager) context
            .getSystemService(Context.WIFI_SERVICE);
        // Returns whatever WifiManager.setWifiEnabled reports for the request.
        return mWifiManager.setWifiEnabled(enabled);
    }


    /**
     * The IPv4 address of the current WiFi connection, e.g. "192.168.1.5".
     */
    public static String getIpAddress() {
        int ip = ((WifiManager) appContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE))
                .getConnectionInfo().getIpAddress();
        return (ip & 0xFF) + "." + (ip >> 8 & 0xFF) + "." + (ip >> 16 & 0xFF) + "." + (ip >> 24 & 0xFF);
    }
}
