package com.sofo.ttclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valtaza.mobile.hotspot.HotSpotFragment;
import com.valtaza.mobile.launcher.LauncherActivity;
import com.valtaza.mobile.library.ad.feed.FeedFragment;
import com.valtaza.mobile.main.MainActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AppServer;

/**
 * The news tab, which the device's main UI config from the pre-login adds, with the content
 * service out of reach (its stand-in answers "no content").
 */
@RunWith(RobolectricTestRunner.class)
public class NewsFeedTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppServer.start(0);
        server.answer("user/plogin", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"activateTime\":1700000000,\"hid\":11,\"sid\":12,"
                + "\"privacyPopupSwitch\":1,\"privacyDataSwitch\":0,"
                + "\"mainUIConfig\":{\"tmstamp\":2,\"style\":0,\"newsList\":[{\"title\":\"推荐\",\"channelId\":1022}]}}}");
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

    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> cls) {
        return find(activity.getSupportFragmentManager().getFragments(), cls);
    }

    private static <T extends Fragment> T find(Iterable<Fragment> fragments, Class<T> cls) {
        for (Fragment f : fragments) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
            T found = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), cls) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void newsTabShowsItsChannelAndAnEmptyFeedWithoutContent() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), LauncherActivity.class);
        AppDriver driver = new AppDriver();
        Activity main = driver.follow(driver.start(launcher), 1, 6);
        assertTrue(main.getClass().getName(), main instanceof MainActivity);

        AppDriver.click(main, "资讯");
        driver.run(main, 3);
        HotSpotFragment news = find((MainActivity) main, HotSpotFragment.class);
        assertNotNull(news);
        assertTrue(AppDriver.texts(main).toString(), AppDriver.texts(main).contains("推荐"));

        FeedFragment feed = find((MainActivity) main, FeedFragment.class);
        assertNotNull(feed);
        assertTrue(feed.isResumed());
        RecyclerView list = feed.requireView().findViewById(com.valtaza.mobile.library.R.id.rv_feed);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
