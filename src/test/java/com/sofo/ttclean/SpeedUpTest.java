package com.sofo.ttclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.valtaza.mobile.common.BWFinishActivity;
import com.valtaza.mobile.launcher.LauncherActivity;
import com.valtaza.mobile.main.MainActivity;
import com.valtaza.mobile.speed.SpeedUpActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AppServer;
import unnamed.ActivityLauncher;
import unnamed.PrefsStore;

/** Memory boost: the figure comes from the system's memory info, and ends on the result page. */
@RunWith(RobolectricTestRunner.class)
public class SpeedUpTest {

    private final AppDriver driver = new AppDriver();
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start(0);
        System.setProperty("ttclean.server.url", server.getUrl());
        AppDriver.newProcess();
        PrefsStore.get("byteww_llqql_user_st").putInt("main_guide_flag", 2);
        PrefsStore.get("byteww_llqql_delay_time").remove("action_delay_time_SPEED");
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L * 1024 * 1024 * 1024;
        memory.availMem = 1L * 1024 * 1024 * 1024;
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setMemoryInfo(memory);
    }

    @After
    public void tearDown() {
        driver.close();
        System.clearProperty("ttclean.server.url");
        server.stop();
    }

    @Test
    public void boostFromTheMainScreenShowsTheUsedMemoryAndReachesTheResultPage() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), LauncherActivity.class);
        Activity main = driver.awaitStart(driver.start(launcher), MainActivity.class, 15);
        assertTrue(String.valueOf(main), main instanceof MainActivity);

        main.findViewById(R.id.cmg_clean_g0).performClick();
        Activity speed = driver.awaitStart(main, SpeedUpActivity.class, 5);
        assertNotNull(speed);
        Activity finish = driver.awaitStart(speed, BWFinishActivity.class, 30);
        assertNotNull(finish);
        // used = total 4 GB - available 1 GB
        assertTrue(AppDriver.texts(speed).toString(), AppDriver.texts(speed).contains("已为您释放3GB内存"));
        assertEquals("3", finish.getIntent().getStringExtra(BWFinishActivity.EXTRA_RESULT_SIZE));
        assertEquals("GB", finish.getIntent().getStringExtra(BWFinishActivity.EXTRA_RESULT_UNIT));
        assertEquals("手机速度已达最佳", finish.getIntent().getStringExtra(BWFinishActivity.EXTRA_RESULT_FINISH_TIPS));
        assertTrue(!ActivityLauncher.isDelayed(60002));
        driver.run(finish, 1);
        assertTrue(AppDriver.texts(finish).toString(), AppDriver.texts(finish).contains("手机加速"));
    }

    @Test
    public void aFigureHandedOverByTheCallerIsShownInsteadOfTheSystems() throws Exception {
        // as SpeedMarketFragment's boost button hands over the figure it showed
        Intent intent = ActivityLauncher.createIntent(RuntimeEnvironment.getApplication(), SpeedUpActivity.class, 128, 1300, 302)
                .putExtra(SpeedUpActivity.KEY_MEMORY_SIZE, 700L * 1024 * 1024);
        Activity speed = driver.start(intent);
        Activity finish = driver.awaitStart(speed, BWFinishActivity.class, 30);
        assertNotNull(finish);
        assertEquals("700", finish.getIntent().getStringExtra(BWFinishActivity.EXTRA_RESULT_SIZE));
        assertEquals("MB", finish.getIntent().getStringExtra(BWFinishActivity.EXTRA_RESULT_UNIT));
    }
}
