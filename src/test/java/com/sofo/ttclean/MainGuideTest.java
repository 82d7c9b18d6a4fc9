package com.sofo.ttclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valtaza.mobile.launcher.LauncherActivity;
import com.valtaza.mobile.main.MainActivity;
import com.valtaza.mobile.main.guide_2.MainGuideCompleteActivity;
import com.valtaza.mobile.main.guide_2.MainGuideDeepCleanActivity;
import com.valtaza.mobile.main.guide_2.MainGuideFinishActivity;
import com.valtaza.mobile.main.guide_2.MainGuideResultActivity;
import com.valtaza.mobile.main.guide_2.MainGuideSpeedActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import server.AppServer;
import unnamed.PrefsStore;

/** The first-run guided flow, from the main screen's first start to its finish page. */
@RunWith(RobolectricTestRunner.class)
public class MainGuideTest {

    private final AppDriver driver = new AppDriver();
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start(0);
        System.setProperty("ttclean.server.url", server.getUrl());
        AppDriver.newProcess();
        PrefsStore.get("byteww_llqql_user_st").putInt("main_guide_flag", 0);
    }

    @After
    public void tearDown() {
        driver.close();
        System.clearProperty("ttclean.server.url");
        server.stop();
    }

    private static int guideFlag() {
        return PrefsStore.get("byteww_llqql_user_st").getInt("main_guide_flag", 0);
    }

    @Test
    public void aNewUserIsGuidedFromTheMainScreenToTheDeepCleanFinishPage() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), LauncherActivity.class);
        Activity main = driver.awaitStart(driver.start(launcher), MainActivity.class, 15);
        assertTrue(String.valueOf(main), main instanceof MainActivity);

        Activity speed = driver.awaitStart(main, MainGuideSpeedActivity.class, 5);
        assertNotNull(speed);
        Activity result = driver.awaitStart(speed, MainGuideResultActivity.class, 30);
        assertNotNull(result);
        assertTrue(speed.isFinishing());
        List<String> texts = AppDriver.texts(result);
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("已为您释放[0-9.]+(MB|GB)内存")));

        result.findViewById(R.id.btn_main_guide_result_complete).performClick();
        Activity complete = driver.awaitStart(result, MainGuideCompleteActivity.class, 5);
        assertNotNull(complete);
        driver.run(complete, 2);
        complete.findViewById(R.id.btn_main_guide_complete_deep_clean).performClick();
        Activity deepClean = driver.awaitStart(complete, MainGuideDeepCleanActivity.class, 5);
        assertNotNull(deepClean);
        // the rewarded ad answers "no ad": the count runs, then the finish page opens
        Activity finish = driver.awaitStart(deepClean, MainGuideFinishActivity.class, 30);
        assertNotNull(finish);
        driver.run(finish, 1);
        assertTrue(AppDriver.texts(finish).toString(), AppDriver.texts(finish).contains("深度清理"));
        assertEquals(2, guideFlag());
    }

    /** Whether the activity starts the guide within three seconds. */
    private boolean guideStarted(Activity main) throws InterruptedException {
        boolean[] started = {false};
        driver.await(main, () -> {
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                started[0] |= next.getComponent() != null
                        && MainGuideSpeedActivity.class.getName().equals(next.getComponent().getClassName());
            }
            return started[0];
        }, 3);
        return started[0];
    }

    @Test
    public void theGuideOpensWhileItsFlagIsBelowTwoAndNotOnceItIsTwo() throws Exception {
        PrefsStore.get("byteww_llqql_user_st").putInt("main_guide_flag", 1);
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(guideStarted(second.get()));
        assertEquals(2, guideFlag());
        second.pause().stop().destroy();
        assertFalse(guideStarted(driver.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class))));
        assertEquals(2, guideFlag());
    }
}
