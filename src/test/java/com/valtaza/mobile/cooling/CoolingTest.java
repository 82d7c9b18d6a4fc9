package com.valtaza.mobile.cooling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sofo.ttclean.AppDriver;
import com.sofo.ttclean.R;
import com.valtaza.mobile.common.BWFinishActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import server.AppServer;
import unnamed.PrefsStore;

/** Phone cooling (push index 3): the battery temperature it reads, its count-down and its result page. */
@RunWith(RobolectricTestRunner.class)
public class CoolingTest {

    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start(0);
        System.setProperty("ttclean.server.url", server.getUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty("ttclean.server.url");
        server.stop();
    }

    private static void batteryAt(Integer temperature) {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        if (temperature != null) {
            battery.putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature);
        }
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
    }

    private static String text(BWFinishActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void pushRouteCoolsThePhoneDownToTheResultPage() throws Exception {
        batteryAt(312);
        AppDriver driver = new AppDriver();
        driver.follow(driver.start(AppDriver.launcher(3)), 3, 10);

        CoolingActivity cooling = driver.last(CoolingActivity.class);
        assertNotNull(driver.reached.toString(), cooling);
        BWFinishActivity result = driver.last(BWFinishActivity.class);
        assertNotNull(driver.reached.toString(), result);
        assertEquals("手机温度已降温", text(result, R.id.tv_finish_tip_desc));
        assertEquals("已降温", text(result, R.id.tv_finish_tip_title));
        // The drop counted on the cooling page, 3 to 5 degrees, is the figure the result shows.
        assertTrue(text(result, R.id.tv_finish_num), text(result, R.id.tv_finish_num).matches("-[345]\\.0"));
        assertEquals("°C", text(result, R.id.tv_finish_unit));
        assertTrue(cooling.isFinishing());
        assertTrue(PrefsStore.get("byteww_llqql_delay_time").getLong("action_delay_time_COOL", -1L) > 0);
    }

    /** The temperature the cooling page is handed once the sticky battery broadcast has come in. */
    private static float temperatureHandedOn(Integer broadcast) {
        batteryAt(broadcast);
        ActivityController<CoolingActivity> controller = Robolectric.buildActivity(CoolingActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The page's own bus key that shows the cooling page again, with the reading it now holds.
        LiveEventBus.get("key_cooling_app_list_btn_click").post(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        List<Fragment> fragments = controller.get().getSupportFragmentManager().getFragments();
        Fragment page = fragments.get(fragments.size() - 1);
        controller.destroy();
        return page.requireArguments().getFloat(CoolingActivity.INTENT_KEY_TEMPERATURE);
    }

    @Test
    public void theBatteryTemperatureIsReadInDegrees() {
        // Tenths of a degree, as Android reports it; whole degrees are kept as they are.
        assertEquals(31.2f, temperatureHandedOn(312), 0.001f);
        assertEquals(35f, temperatureHandedOn(35), 0.001f);
        // No reading: a whole number from 25 to 35 stands in.
        float none = temperatureHandedOn(null);
        assertTrue(String.valueOf(none), none >= 25 && none <= 35 && none == (int) none);
    }
}
