package com.valtaza.mobile.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.sofo.ttclean.AppDriver;
import com.sofo.ttclean.R;
import com.valtaza.mobile.launcher.LauncherActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.AppServer;

/**
 * WiFi boost and hardware optimisation: each runs its steps on the joined network and
 * ends on its result page.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiOptimiseTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start(0);
        System.setProperty("ttclean.server.url", server.getUrl());
        AppDriver.joinWifi("HomeNet", -50, "192.168.1.23");
    }

    @After
    public void tearDown() {
        System.clearProperty("ttclean.server.url");
        server.stop();
    }

    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), LauncherActivity.class);
    }

    private static int percent(List<String> texts, String before, String after) {
        Pattern pattern = Pattern.compile(Pattern.quote(before) + "(\\d+)%" + Pattern.quote(after));
        for (String text : texts) {
            Matcher matcher = pattern.matcher(text);
            if (matcher.matches()) {
                return Integer.parseInt(matcher.group(1));
            }
        }
        throw new AssertionError(before + "N%" + after + " not in " + texts);
    }

    @Test
    public void pushRouteSevenBoostsTheNetworkToItsResultPage() throws Exception {
        AppDriver driver = new AppDriver();
        Activity last = driver.follow(driver.start(launcher().putExtra("extra_index", 7)), 4, 10);

        Activity boost = driver.reached.stream().filter(a -> a instanceof WifiActivity).findFirst().get();
        assertTrue(boost.isFinishing());
        int gain = percent(AppDriver.texts(last), "提升", "上网速度");
        assertTrue(String.valueOf(gain), gain >= 8 && gain <= 15);
    }

    /**
     * The boost's steps run while its animation loops; Robolectric plays an endless loop only
     * twice, so the last hand-over to the result page (after the loop) is not reached here.
     */
    @Test
    public void wifiTabBoostButtonRunsTheBoostSteps() throws Exception {
        AppDriver driver = new AppDriver();
        Activity main = driver.mainTab(1);
        TextView button = main.findViewById(R.id.btn_main_wifi_header);
        assertEquals("一键加速", button.getText().toString());
        button.performClick();

        Activity boost = driver.follow(main, 1, 4);
        assertTrue(String.valueOf(boost), boost instanceof WiFiStyle2OptActivity);
        assertEquals(View.GONE, boost.findViewById(R.id.error_wifi_opt).getVisibility());
        for (int id : new int[]{R.id.pb_wifi_style2_opt_loading1, R.id.pb_wifi_style2_opt_loading2, R.id.pb_wifi_style2_opt_loading3}) {
            assertEquals(View.GONE, boost.findViewById(id).getVisibility());
        }
    }

    @Test
    public void hardwareOptimisationFromTheWifiGridEndsOnItsResultPage() throws Exception {
        AppDriver driver = new AppDriver();
        Activity main = driver.mainTab(1);
        View item = main.findViewById(R.id.item_grid_main_wifi1);
        assertTrue(AppDriver.texts(main).toString(), AppDriver.texts(main).contains("网络加速"));
        item.performClick();

        Activity last = driver.follow(main, 3, 8);
        assertTrue(String.valueOf(driver.reached), driver.reached.get(driver.reached.size() - 2) instanceof WiFiHWOptActivity);
        assertTrue(String.valueOf(last), last instanceof WiFiOptFinishActivity);
        List<String> texts = AppDriver.texts(last);
        assertTrue(texts.toString(), texts.contains("WiFi硬件优化"));
        int gain = percent(texts, "上网速度提升", "");
        assertTrue(String.valueOf(gain), gain >= 5 && gain <= 10);
    }

    @Test
    public void hardwareOptimisationWaitsForANetworkThenGoesOn() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AppDriver driver = new AppDriver();
        Activity page = driver.start(new Intent(RuntimeEnvironment.getApplication(), WiFiHWOptActivity.class));
        driver.run(page, 8);
        assertEquals(View.VISIBLE, page.findViewById(R.id.error_wifi_hw_opt).getVisibility());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        AppDriver.joinWifi("HomeNet", -50, "192.168.1.23");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Activity last = driver.follow(page, 1, 8);
        assertEquals(View.GONE, page.findViewById(R.id.error_wifi_hw_opt).getVisibility());
        assertTrue(String.valueOf(last), last instanceof WiFiOptFinishActivity);
    }
}
