package com.valtaza.mobile.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sofo.ttclean.AppDriver;
import com.sofo.ttclean.R;
import com.valtaza.mobile.common.BWFinishActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.AppServer;
import unnamed.PrefsStore;

/** Super power saving (push index 5): the user's installed apps, the apps counted, the result page. */
@RunWith(RobolectricTestRunner.class)
public class BatterySavingTest {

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

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The list row showing the app with this name. */
    private static View row(Activity page, String name) {
        RecyclerView list = page.findViewById(R.id.rlv_common_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.tv_item_process_name);
            if (label != null && name.contentEquals(label.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name + " in " + AppDriver.texts(page));
    }

    /** The apps are read on a worker thread: waits for their three rows. */
    private static void awaitRows(AppDriver driver, Activity page) throws InterruptedException {
        RecyclerView list = page.findViewById(R.id.rlv_common_list);
        for (int i = 0; i < 50 && list.getChildCount() < 3; i++) {
            Thread.sleep(100);
            driver.run(page, 1);
        }
    }

    private static boolean chosen(Activity page, String name) {
        return ((CheckBox) row(page, name).findViewById(R.id.cb_item_process)).isChecked();
    }

    @Test
    public void pushRouteListsTheUsersAppsAndSavesPower() throws Exception {
        AppDriver.installApp("com.example.notes", "Notes", false);
        AppDriver.installApp("com.example.game", "Game", false);
        AppDriver.installApp("com.tencent.mm", "WeChat", false);
        AppDriver.installApp("com.example.dialer", "Dialer", true);
        AppDriver driver = new AppDriver();
        // The battery spins for 2 s, then the background apps are listed.
        Activity page = driver.follow(driver.start(AppDriver.launcher(5)), 1, 8);
        assertTrue(driver.reached.toString(), page instanceof BatterySavingActivity);
        awaitRows(driver, page);

        List<String> texts = AppDriver.texts(page);
        assertTrue(texts.toString(), texts.containsAll(List.of("Notes", "Game", "WeChat", "一键省电")));
        assertFalse(texts.toString(), texts.contains("Dialer"));
        // Apps people keep running (WeChat, QQ, Alipay) are listed but not chosen.
        assertTrue(chosen(page, "Notes"));
        assertTrue(chosen(page, "Game"));
        assertFalse(chosen(page, "WeChat"));

        page.findViewById(R.id.btn_common_list).performClick();
        driver.follow(page, 1, 7);

        // The count runs up to the apps chosen.
        assertEquals("2", text(page, R.id.tv_battery_saving_count));
        BWFinishActivity result = driver.last(BWFinishActivity.class);
        assertNotNull(driver.reached.toString(), result);
        assertEquals("耗电应用已释放", text(result, R.id.tv_finish_tip_desc));
        assertEquals("已优化", text(result, R.id.tv_finish_tip_title));
        assertTrue(text(result, R.id.tv_finish_num).matches("[89]|1[0-5]"));
        assertEquals("款", text(result, R.id.tv_finish_unit));
        assertTrue(text(result, R.id.tv_finish_tip_finish).matches("延长[12]小时(\\d+分钟)?待机时长"));
        assertTrue(page.isFinishing());
        assertTrue(PrefsStore.get("byteww_llqql_delay_time").getLong("delay_time_battery_saving", -1L) > 0);
    }

    @Test
    public void tappingAnAppChoosesItOrLeavesItOut() throws Exception {
        AppDriver.installApp("com.example.notes", "Notes", false);
        AppDriver.installApp("com.example.game", "Game", false);
        AppDriver.installApp("com.tencent.mm", "WeChat", false);
        AppDriver driver = new AppDriver();
        Activity page = driver.start(new Intent(RuntimeEnvironment.getApplication(), BatterySavingActivity.class));
        driver.run(page, 3);
        awaitRows(driver, page);

        row(page, "WeChat").performClick();
        row(page, "Notes").performClick();
        row(page, "Game").performClick();
        driver.run(page, 1);
        assertTrue(chosen(page, "WeChat"));
        assertFalse(chosen(page, "Notes"));
        assertFalse(chosen(page, "Game"));

        page.findViewById(R.id.btn_common_list).performClick();
        driver.run(page, 6);
        assertEquals("1", text(page, R.id.tv_battery_saving_count));
    }

    @Test
    public void withNoAppsOfTheUserTheListIsEmptyAndTheResultStillComes() throws Exception {
        AppDriver.installApp("com.example.dialer", "Dialer", true);
        AppDriver driver = new AppDriver();
        Activity page = driver.start(new Intent(RuntimeEnvironment.getApplication(), BatterySavingActivity.class));
        driver.run(page, 3);

        assertEquals(0, ((RecyclerView) page.findViewById(R.id.rlv_common_list)).getAdapter().getItemCount());
        assertFalse(AppDriver.texts(page).contains("Dialer"));
        page.findViewById(R.id.btn_common_list).performClick();
        driver.follow(page, 1, 7);

        assertEquals("0", text(page, R.id.tv_battery_saving_count));
        assertNotNull(driver.reached.toString(), driver.last(BWFinishActivity.class));
    }
}
