package com.sofo.ttclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valtaza.mobile.garbage_clean.GarbageCleanActivity;
import com.valtaza.mobile.launcher.LauncherActivity;
import com.valtaza.mobile.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.AppServer;

/** The program starts as a phone starts it: application, splash with consent, main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start(0);
        System.setProperty("ttclean.server.url", server.getUrl());
        AppDriver.resetAppState();
    }

    @After
    public void stopServer() {
        System.clearProperty("ttclean.server.url");
        server.stop();
    }

    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), LauncherActivity.class);
    }

    @Test
    public void agreeingLandsOnTheMainScreenWithItsTabs() throws Exception {
        AppDriver driver = new AppDriver();
        driver.follow(driver.start(launcher()), 1, 6);
        Activity main = driver.reached.get(driver.reached.size() - 1);
        assertTrue(main instanceof MainActivity);
        List<String> texts = AppDriver.texts(main);
        assertTrue(texts.toString(), texts.contains("清理"));
        assertTrue(texts.toString(), texts.contains("我的"));
    }

    @Test
    public void refusingConsentClosesTheApp() throws Exception {
        AppDriver driver = new AppDriver();
        driver.agree = false;
        Activity splash = driver.start(launcher());
        driver.run(splash, 7);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aPushRouteOpensItsFeature() throws Exception {
        AppDriver driver = new AppDriver();
        driver.follow(driver.start(launcher().putExtra("extra_index", 1)), 4, 6);
        assertEquals(1, driver.reached.stream().filter(a -> a instanceof GarbageCleanActivity).count());
    }
}
