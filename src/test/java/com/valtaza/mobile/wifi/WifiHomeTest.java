package com.valtaza.mobile.wifi;

import static com.sofo.ttclean.AppDriver.network;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sofo.ttclean.AppDriver;
import com.sofo.ttclean.R;
import com.valtaza.mobile.library.net.result.LoginInfoResult;
import com.valtaza.mobile.main.WiFiMarketListAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.AppServer;
import unnamed.ConfigCache;
import unnamed.WiFiScanInfo;

/**
 * WiFi home: the WiFi tab of the "market" home that the server picks lists the networks the
 * device scanned, marks the joined one, and joins another with the password typed in.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiHomeTest {

    private AppServer server;
    private WifiManager wifi;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start(0);
        System.setProperty("ttclean.server.url", server.getUrl());
        LoginInfoResult.MainUIConfig market = new LoginInfoResult.MainUIConfig();
        market.tmstamp = System.nanoTime();
        market.style = 1;
        ConfigCache.saveMainUiConfig(market);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        AppDriver.joinWifi("HomeNet", -50, "192.168.1.23",
                network("HomeNet", "[WPA2-PSK-CCMP][ESS]", -50),
                network("", "[ESS]", -40),
                network("Cafe", "[WPA-PSK-TKIP][WPA2-PSK-CCMP][ESS]", -60),
                network("Cafe", "[WPA-PSK-TKIP][WPA2-PSK-CCMP][ESS]", -75),
                network("Library", "[ESS]", -70));
    }

    @After
    public void tearDown() {
        LoginInfoResult.MainUIConfig plain = new LoginInfoResult.MainUIConfig();
        plain.tmstamp = System.nanoTime();
        ConfigCache.saveMainUiConfig(plain);
        System.clearProperty("ttclean.server.url");
        server.stop();
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void wifiTabListsTheScannedNetworksAndJoinsOneWithItsPassword() throws Exception {
        AppDriver driver = new AppDriver();
        Activity main = driver.mainTab(1);

        assertTrue(AppDriver.texts(main).toString(), AppDriver.texts(main).contains("已连接HomeNet"));
        RecyclerView list = main.findViewById(R.id.rcl_wifi_market);
        List<String> names = new ArrayList<>();
        for (WiFiScanInfo info : ((WiFiMarketListAdapter) list.getAdapter()).getData()) {
            names.add(info.getSsid());
        }
        // blank names are left out, the same name with the same security once
        assertEquals(List.of("HomeNet", "Cafe", "Library"), names);
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tv_wifi_market_item_current).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.iv_wifi_market_item_lock).getVisibility());

        row(list, 1).performClick();
        PopupWindow dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(dialog);
        View popup = dialog.getContentView();
        assertEquals("Cafe", ((TextView) popup.findViewById(R.id.tv_wifi_password_name)).getText().toString());
        ((EditText) popup.findViewById(R.id.et_wifi_password)).setText("secret12");
        popup.findViewById(R.id.tv_wifi_password_connect).performClick();
        driver.run(main, 1);

        WifiConfiguration joined = null;
        for (WifiConfiguration config : wifi.getConfiguredNetworks()) {
            if ("\"Cafe\"".equals(config.SSID)) {
                joined = config;
            }
        }
        assertNotNull(joined);
        assertEquals("\"secret12\"", joined.preSharedKey);
        assertTrue(joined.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK));
        assertEquals(joined.networkId, (int) shadowOf(wifi).getLastEnabledNetwork().first);
        assertFalse(dialog.isShowing());
        PopupWindow connecting = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(AppDriver.texts(main).toString() + connecting,
                ((TextView) connecting.getContentView().findViewById(R.id.tv_wifi_loading_ssid)).getText().toString()
                        .equals("正在连接 Cafe"));
    }

    @Test
    public void anOpenNetworkIsJoinedWithoutAPassword() throws Exception {
        AppDriver driver = new AppDriver();
        Activity main = driver.mainTab(1);
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();

        row(main.findViewById(R.id.rcl_wifi_market), 2).performClick();
        driver.run(main, 1);

        WifiConfiguration joined = wifi.getConfiguredNetworks().get(wifi.getConfiguredNetworks().size() - 1);
        assertEquals("\"Library\"", joined.SSID);
        assertTrue(joined.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));
        assertEquals(joined.networkId, (int) shadowOf(wifi).getLastEnabledNetwork().first);
        PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(shown != before && shown.getContentView().findViewById(R.id.et_wifi_password) == null);
    }

    @Test
    public void wifiOffShowsItsOwnViewWhoseButtonSwitchesWifiOn() throws Exception {
        wifi.setWifiEnabled(false);
        AppDriver driver = new AppDriver();
        Activity main = driver.mainTab(1);

        assertTrue(AppDriver.texts(main).toString(), AppDriver.texts(main).contains("当前wifi开关未打开，请开启\nwifi体验快速上网"));
        assertEquals(View.GONE, main.findViewById(R.id.rcl_wifi_market).getVisibility());
        main.findViewById(R.id.btn_wifi_market_empty).performClick();
        assertTrue(wifi.isWifiEnabled());
    }

    @Test
    public void withoutLocationPermissionTheListAsksForIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AppDriver driver = new AppDriver();
        Activity main = driver.mainTab(1);

        assertTrue(AppDriver.texts(main).toString(), AppDriver.texts(main).contains("定位权限未开启，无法获取\n附近的wifi，建议立即开启"));
        assertEquals(View.GONE, main.findViewById(R.id.rcl_wifi_market).getVisibility());
    }

    @Test
    public void wifiSettingsPageShowsTheJoinedNetworkOrTheWifiSwitch() throws Exception {
        AppDriver driver = new AppDriver();
        Intent settings = new Intent(RuntimeEnvironment.getApplication(), WiFiStyle2Activity.class);
        Activity page = driver.start(settings);
        driver.run(page, 3);
        assertEquals("HomeNet", ((TextView) page.findViewById(R.id.tv_wifi_main_name)).getText().toString());
        assertEquals("点击增强", ((TextView) page.findViewById(R.id.btn_wifi_main)).getText().toString());
        assertEquals(3, ((RecyclerView) page.findViewById(R.id.rcl_wifi_main)).getAdapter().getItemCount());

        // from API 29 on an app is shown no configured networks: the connection names the network
        wifi.removeNetwork(wifi.getConnectionInfo().getNetworkId());
        page = driver.start(settings);
        driver.run(page, 3);
        assertEquals("HomeNet", ((TextView) page.findViewById(R.id.tv_wifi_main_name)).getText().toString());

        wifi.setWifiEnabled(false);
        page = driver.start(settings);
        driver.run(page, 3);
        assertTrue(AppDriver.texts(page).toString(), AppDriver.texts(page).contains("WiFi开关未开启"));
        assertEquals(View.GONE, page.findViewById(R.id.rcl_wifi_main).getVisibility());
    }
}
