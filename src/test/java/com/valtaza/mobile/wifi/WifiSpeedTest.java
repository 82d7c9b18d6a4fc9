package com.valtaza.mobile.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.sofo.ttclean.AppDriver;
import com.sofo.ttclean.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.AppServer;
import server.SpeedTestServer;

/**
 * Network speed test and WiFi safety check: both find the test host nearest to the
 * phone in the directory's list and measure against it.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiSpeedTest {

    private AppServer server;
    private SpeedTestServer speedTest;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start(0);
        System.setProperty("ttclean.server.url", server.getUrl());
        speedTest = SpeedTestServer.start(0);
        speedTest.trust();
        System.setProperty("ttclean.speedtest.url", speedTest.getUrl());
        speedTest.setPosition(48.85, 2.35);
        AppDriver.joinWifi("HomeNet", -50, "192.168.1.23");
    }

    @After
    public void tearDown() {
        System.clearProperty("ttclean.speedtest.url");
        System.clearProperty("ttclean.server.url");
        speedTest.stop();
        server.stop();
    }

    /** The main screen's WiFi tab, then the grid item at the given position. */
    private Activity fromWifiGrid(AppDriver driver, int item) throws Exception {
        Activity main = driver.mainTab(1);
        main.findViewById(item).performClick();
        return driver.follow(main, 1, 1);
    }

    private static String desc(Activity page, int cell) {
        TextView view = page.findViewById(cell).findViewById(R.id.tv_wifi_speed_test_grid_desc);
        return view.getText().toString();
    }

    private static double number(String text, String unit) {
        Matcher matcher = Pattern.compile("(\\d+(?:\\.\\d+)?) ?" + unit).matcher(text);
        assertTrue(text, matcher.find());
        return Double.parseDouble(matcher.group(1));
    }

    /** The dial has faded out: the measuring, or the page's no-server path, is over. */
    private static boolean ended(Activity page) {
        return page.findViewById(R.id.sbv_wifi_speed).getAlpha() == 0f;
    }

    private boolean hostRequested(String path) {
        return speedTest.getRequests().stream().anyMatch(p -> p.startsWith(path));
    }

    @Test
    public void speedTestFromTheWifiGridMeasuresAgainstTheNearestHost() throws Exception {
        speedTest.addSite("New York", 40.71, -74.0);
        int paris = speedTest.addSite("Paris", 48.86, 2.34);
        speedTest.addSite("London", 51.5, -0.12);
        AppDriver driver = new AppDriver();
        Activity page = fromWifiGrid(driver, R.id.item_grid_main_wifi3);
        assertTrue(String.valueOf(page), page instanceof SpeedTestActivity);

        assertTrue(speedTest.getRequests().toString(), driver.runUntil(page, 60, () -> ended(page)));
        assertFalse(AppDriver.texts(page).toString(), AppDriver.texts(page).contains("WiFi未连接，连接后可使用更多功能"));
        assertFalse(hostRequested("s1/") || hostRequested("s3/"));
        assertTrue(hostRequested("s" + paris + "/random350x350.jpg"));
        assertTrue(hostRequested("s" + paris + "/upload.php"));
        number(desc(page, R.id.sgv_speed_test1), "ms");
        assertTrue(number(desc(page, R.id.sgv_speed_test2), "Mbps") > 0);
        assertTrue(number(desc(page, R.id.sgv_speed_test3), "Mbps") > 0);
    }

    @Test
    public void speedTestWithNoHostListedOrNoDirectoryEndsWithoutMeasuring() throws Exception {
        AppDriver driver = new AppDriver();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpeedTestActivity.class);
        Activity page = driver.start(intent);
        assertTrue(driver.runUntil(page, 30, () -> ended(page)));
        assertEquals(List.of("speedtest-config.php", "speedtest-servers-static.php"), speedTest.getRequests());
        assertFalse(page.isFinishing());
        assertEquals("", desc(page, R.id.sgv_speed_test1));

        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("ttclean.speedtest.url", "https://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        Activity second = driver.start(intent);
        assertTrue(driver.runUntil(second, 30, second::isFinishing));
        Activity safety = driver.start(new Intent(RuntimeEnvironment.getApplication(), WiFiSafeActivity.class));
        assertTrue(driver.runUntil(safety, 30, safety::isFinishing));
    }

    @Test
    public void safetyCheckFromTheWifiGridEndsOnItsResultWithTheNetwork() throws Exception {
        speedTest.addSite("New York", 40.71, -74.0);
        int paris = speedTest.addSite("Paris", 48.86, 2.34);
        AppDriver driver = new AppDriver();
        Activity page = fromWifiGrid(driver, R.id.item_grid_main_wifi2);
        assertTrue(String.valueOf(page), page instanceof WiFiSafeActivity);

        assertTrue(speedTest.getRequests().toString(), driver.runUntil(page, 60, page::isFinishing));
        Activity result = driver.follow(page, 1, 2);
        assertTrue(String.valueOf(result), result instanceof WiFiSafeFinishActivity);
        assertTrue(hostRequested("s" + paris + "/random"));
        assertFalse(hostRequested("s1/"));
        assertEquals("HomeNet", ((TextView) result.findViewById(R.id.tv_wifi_safe_finish_item_name)).getText().toString());
        assertEquals("192.168.1.23", ((TextView) result.findViewById(R.id.tv_wifi_safe_finish_ip)).getText().toString());
        assertTrue(number(((TextView) result.findViewById(R.id.tv_wifi_safe_finish_ping)).getText().toString(), "ms") > 0);
        assertTrue(number(((TextView) result.findViewById(R.id.tv_wifi_safe_finish_speed)).getText().toString(), "Mbps") > 0);
        // signal -50 dBm is level 4 of 5: the page shows 60..80 %
        String signal = ((TextView) result.findViewById(R.id.tv_wifi_safe_finish_signal)).getText().toString();
        int percent = (int) number(signal, "%");
        assertTrue(signal, percent >= 60 && percent <= 80);
    }
}
