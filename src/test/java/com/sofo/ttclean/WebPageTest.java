package com.sofo.ttclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.valtaza.mobile.launcher.LauncherActivity;
import com.valtaza.mobile.main.MainActivity;
import com.valtaza.mobile.webview.WebActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AppServer;

/** The in-app web page opened by a push (launcher extra_index 100 with the page's address). */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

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

    private static Intent push(String url) {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), LauncherActivity.class)
                .putExtra("extra_index", 100).putExtra("extra_value", url);
    }

    @Test
    public void pushOpensThePageAndShowsTheTitleItReports() throws Exception {
        String url = server.getUrl() + "h5/news.html";
        AppDriver driver = new AppDriver();
        Activity web = driver.follow(driver.start(push(url)), 1, 6);
        assertTrue(web.getClass().getName(), web instanceof WebActivity);
        WebView view = MineTest.webView(web.getWindow().getDecorView());
        assertEquals(url, shadowOf(view).getLastLoadedUrl());

        // The page reports its title as a browser would once it is loaded.
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "今日热点");
        driver.run(web, 1);
        assertTrue(AppDriver.texts(web).toString(), AppDriver.texts(web).contains("今日热点"));

        // Opened from a push, back leads to the main screen.
        web.onBackPressed();
        driver.startNext(MainActivity.class);
        assertTrue(web.isFinishing());
    }

    @Test
    public void pushWithoutAnAddressOpensTheMainScreen() throws Exception {
        AppDriver driver = new AppDriver();
        Activity last = driver.follow(driver.start(push("")), 1, 6);
        assertTrue(last.getClass().getName(), last instanceof MainActivity);
    }
}
