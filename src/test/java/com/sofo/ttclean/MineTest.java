package com.sofo.ttclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.suke.widget.SwitchButton;
import com.valtaza.mobile.launcher.LauncherActivity;
import com.valtaza.mobile.main.MainActivity;
import com.valtaza.mobile.mine.AboutActivity;
import com.valtaza.mobile.mine.SetupActivity;
import com.valtaza.mobile.webview.WebActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import server.AppServer;

/** The "我的" tab as a new user reaches it: its rows, the settings page and the update check. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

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
        server.answer("app/upd", "{\"code\":0,\"msg\":\"ok\",\"data\":{}}");
        AppDriver.resetAppState();
    }

    /** Launcher, consent, main screen, then a tap on its "我的" tab. */
    static MainActivity openMine(AppDriver driver) throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), LauncherActivity.class);
        Activity main = driver.follow(driver.start(launcher), 1, 6);
        assertTrue(main.getClass().getName(), main instanceof MainActivity);
        AppDriver.click(main, "我的");
        driver.run(main, 1);
        return (MainActivity) main;
    }

    static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void userProtocolOpensThePageOfTheConfigFetchedAtStart() throws Exception {
        AppDriver driver = new AppDriver();
        MainActivity main = openMine(driver);
        assertFalse(server.getRequests("app/ucfg").isEmpty());

        AppDriver.click(main, "用户协议");
        WebActivity web = driver.startNext(WebActivity.class);
        driver.run(web, 1);
        // The stand-in's config names its own h5/ folder as the H5 host.
        assertEquals(server.getUrl() + "h5/uprivacy_ttql.html",
                shadowOf(webView(web.getWindow().getDecorView())).getLastLoadedUrl());
        assertTrue(AppDriver.texts(web).toString(), AppDriver.texts(web).contains("用户协议"));
    }

    @Test
    public void eachRowOpensThePageItNames() throws Exception {
        AppDriver driver = new AppDriver();
        MainActivity main = openMine(driver);

        AppDriver.click(main, "隐私政策");
        Intent privacy = driver.startNext(WebActivity.class).getIntent();
        assertEquals(server.getUrl() + "h5/privacy_ttql.html", privacy.getStringExtra("web_url"));
        assertEquals("隐私政策", privacy.getStringExtra("web_title"));

        AppDriver.click(main, "意见反馈");
        assertEquals("意见反馈", driver.startNext(WebActivity.class).getIntent().getStringExtra("web_title"));

        AppDriver.click(main, "关于我们");
        AboutActivity about = driver.startNext(AboutActivity.class);
        assertTrue(AppDriver.texts(about).toString(), AppDriver.texts(about).stream().anyMatch(t -> t.startsWith("版本")));

        AppDriver.click(main, "设置");
        driver.startNext(SetupActivity.class);
    }

    @Test
    public void aSettingsSwitchKeepsItsStateWhenThePageOpensAgain() throws Exception {
        AppDriver driver = new AppDriver();
        MainActivity main = openMine(driver);
        AppDriver.click(main, "设置");
        SetupActivity setup = driver.startNext(SetupActivity.class);
        SwitchButton lock = setup.findViewById(R.id.sb_screen_lock_setup);
        assertTrue(lock.isChecked());

        AppDriver.click(setup, "锁屏清理");
        driver.run(setup, 1);
        assertFalse(lock.isChecked());
        setup.finish();

        AppDriver.click(main, "设置");
        SetupActivity again = driver.startNext(SetupActivity.class);
        assertFalse(((SwitchButton) again.findViewById(R.id.sb_screen_lock_setup)).isChecked());
        assertTrue(((SwitchButton) again.findViewById(R.id.sb_battery_charge_setup)).isChecked());
    }

    @Test
    public void checkUpdateDownloadsTheNewerVersionAndInstallsItThroughTheFileProvider() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        AppDriver driver = new AppDriver();
        MainActivity main = openMine(driver);
        server.answer("app/upd", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"versionCode\":999,\"versionName\":\"9.9.9\","
                + "\"url\":\"" + server.getUrl() + "dl/new.apk\",\"desc\":\"新版本\"}}");
        server.answer("dl/new.apk", "NEW-APK");

        AppDriver.click(main, "检查更新");
        assertTrue(AppDriver.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 9.9.9", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        File apk = new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "temp.apk");
        Intent[] install = new Intent[1];
        java.util.List<Intent> started = new java.util.ArrayList<>();
        boolean installed = AppDriver.await(() -> {
            for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; started.add(i)) {
                install[0] = Intent.ACTION_VIEW.equals(i.getAction()) ? i : install[0];
            }
            return install[0] != null;
        }, 20);
        assertTrue(started + " apk " + apk.length() + " " + server.getRequests("dl/new.apk").size(), installed);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("com.sofo.ttclean.fileprovider", install[0].getData().getAuthority());
        assertEquals("NEW-APK", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void checkUpdateSaysWhenThereIsNoneOrTheServerIsDown() throws Exception {
        AppDriver driver = new AppDriver();
        MainActivity main = openMine(driver);

        AppDriver.click(main, "检查更新");
        assertTrue(AppDriver.await(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()), 5));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        AppServer down = AppServer.start(0);
        down.stop();
        System.setProperty("ttclean.server.url", down.getUrl());
        try {
            AppDriver.click(main, "检查更新");
            assertTrue(AppDriver.await(() -> "检查更新失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()), 5));
        } finally {
            System.setProperty("ttclean.server.url", server.getUrl());
        }
    }
}
