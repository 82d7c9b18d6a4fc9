package com.sofo.ttclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valtaza.mobile.common.BWFinishActivity;
import com.valtaza.mobile.common.RewardVideoActivity;
import com.valtaza.mobile.launcher.LauncherActivity;
import com.valtaza.mobile.virus.VirusActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AppServer;
import unnamed.PrefsStore;

/** Pages that wait for an ad go on when the ad services (their stand-ins) answer "no ad". */
@RunWith(RobolectricTestRunner.class)
public class ResultPageAdTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppServer.start(0);
        System.setProperty("ttclean.server.url", server.getUrl());
        AppDriver.resetAppState();
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("ttclean.server.url");
        server.stop();
    }

    @After
    public void resetApp() throws Exception {
        AppDriver.resetAppState();
    }

    @Test
    public void resultPageDropsItsAdCoverWhenNoAdComesAndLetsTheUserLeave() throws Exception {
        Intent push = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), LauncherActivity.class)
                .putExtra("extra_index", 4);
        AppDriver driver = new AppDriver();
        driver.follow(driver.start(push), 2, 15);
        BWFinishActivity result = (BWFinishActivity) driver.reached.stream()
                .filter(a -> a instanceof BWFinishActivity).findFirst().orElseThrow(AssertionError::new);
        driver.run(result, 6);

        assertTrue(AppDriver.texts(result).toString(), AppDriver.texts(result).contains("病毒查杀"));
        assertEquals(View.GONE, result.findViewById(R.id.before_ad_load_view).getVisibility());
        assertEquals(View.GONE, result.closeButton.getVisibility());
        assertFalse(result.isFinishing());
        // With no cover left, back is not held back by the ad.
        result.onBackPressed();
        assertTrue(result.isFinishing());
    }

    @Test
    public void rewardedUnlockOpensTheFeatureWhenNoAdComes() throws Exception {
        Intent reward = new Intent(RuntimeEnvironment.getApplication(), RewardVideoActivity.class)
                .putExtra("reward_page", 8001).putExtra("reward_pre_page", 111).putExtra("prePage", 111)
                .putExtra("transactionType", 302).putExtra("referAction", 425);
        AppDriver driver = new AppDriver();
        Activity page = driver.start(reward);
        driver.run(page, 2);
        assertTrue(page.isFinishing());
        driver.startNext(VirusActivity.class);
        assertTrue(PrefsStore.get("byteww_llqql_default").getBoolean("is_unlock_virus", false));
    }
}
