package com.sofo.ttclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ApplicationPackageManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtaza.mobile.common.BWFinishActivity;
import com.valtaza.mobile.common.CleanViewModel;
import com.valtaza.mobile.garbage_clean.GarbageCleanActivity;
import com.valtaza.mobile.launcher.LauncherActivity;
import com.valtaza.mobile.main.MainActivity;
import com.valtaza.mobile.main.widget.Light2MainHeaderView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.List;

import server.AppServer;
import unnamed.PrefsStore;
import unnamed.ProcessClearController;

/** Junk scan and clean on files placed on the external storage. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class JunkCleanTest {

    private final AppDriver driver = new AppDriver();
    private AppServer server;
    private File root;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start(0);
        System.setProperty("ttclean.server.url", server.getUrl());
        AppDriver.newProcess();
        // a new process: the engine and the last-scan flag are per process
        ProcessClearController.instance = null;
        CleanViewModel.scanFinished = false;
        PrefsStore.get("byteww_llqql_user_st").putInt("main_guide_flag", 2);
        PrefsStore.get("byteww_llqql_delay_time").remove("action_delay_time_clean");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        root = Environment.getExternalStorageDirectory();
    }

    @After
    public void tearDown() {
        driver.close();
        System.clearProperty("ttclean.server.url");
        server.stop();
    }

    private File plant(String path, int bytes) throws Exception {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(bytes);
        }
        return file;
    }

    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), LauncherActivity.class);
    }

    private Activity mainScreen() throws Exception {
        Activity main = driver.awaitStart(driver.start(launcher()), MainActivity.class, 15);
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        return main;
    }

    /** The text shown right after the given one (a row's size after its title). */
    private static String after(List<String> texts, String text) {
        int i = texts.indexOf(text);
        return i < 0 || i + 1 >= texts.size() ? null : texts.get(i + 1);
    }

    private static View checkOfRow(View view, String title) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            TextView titleView = group.findViewById(R.id.tv_garbage_item_title);
            if (titleView != null && group.findViewById(R.id.iv_garbage_item_check) != null
                    && titleView.getParent().getParent() == group && title.contentEquals(titleView.getText())) {
                return group.findViewById(R.id.iv_garbage_item_check);
            }
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = checkOfRow(group.getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theMainScreensScanListsThePlacedJunkAndCleaningDeletesWhatIsSelected() throws Exception {
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(game);
        File cache = plant("Android/data/com.example.game/cache/img.bin", 300 * 1024);
        File saved = plant("Android/data/com.example.game/files/save.dat", 10 * 1024);
        File left = plant("Android/data/com.gone.app/files/left.dat", 500 * 1024);
        File log = plant("Download/crash.log", 100 * 1024);
        File tmp = plant("Download/upload.tmp", 50 * 1024);
        File apk = plant("Download/broken.apk", 200 * 1024);
        File big = plant("Movies/holiday.mp4", 12 * 1024 * 1024);
        File photo = plant("DCIM/photo.jpg", 40 * 1024);

        Activity main = mainScreen();
        Light2MainHeaderView header = main.findViewById(R.id.chv_clean_header);
        assertTrue(driver.await(main, () -> header.getState() == 10002, 30));
        // selected: cache 300 KB + leftovers 500 KB + log and temp 150 KB; the broken APK and
        // the big file are found but not selected
        assertEquals("950", header.sizeText.getText().toString());
        assertEquals("KB", header.unitText.getText().toString());

        header.pathText.performClick();
        Activity clean = driver.awaitStart(main, GarbageCleanActivity.class, 5);
        assertNotNull(clean);
        assertTrue(driver.await(clean, () -> AppDriver.texts(clean).contains("清理950KB"), 20));
        List<String> texts = AppDriver.texts(clean);
        assertEquals(texts.toString(), "300KB", after(texts, "缓存垃圾"));
        assertEquals(texts.toString(), "150KB", after(texts, "系统垃圾"));
        assertEquals(texts.toString(), "500KB", after(texts, "卸载残留"));
        assertEquals(texts.toString(), "200KB", after(texts, "安装包"));

        // the user keeps the leftovers of the uninstalled app
        checkOfRow(clean.getWindow().getDecorView(), "卸载残留").performClick();
        assertTrue(driver.await(clean, () -> AppDriver.texts(clean).contains("清理450KB"), 5));
        clean.findViewById(R.id.btn_garbage_clean).performClick();
        Activity finish = driver.awaitStart(clean, BWFinishActivity.class, 30);
        assertNotNull(finish);
        assertEquals("手机垃圾已清理", finish.getIntent().getStringExtra(BWFinishActivity.EXTRA_RESULT_DESC_TIPS));
        assertEquals("450", finish.getIntent().getStringExtra(BWFinishActivity.EXTRA_RESULT_SIZE));
        driver.run(finish, 1);
        List<String> shown = AppDriver.texts(finish);
        assertTrue(shown.toString(), shown.contains("垃圾清理") && shown.contains("成功清理450KB垃圾"));

        assertFalse(cache.exists());
        assertTrue(cache.getParentFile().isDirectory());
        assertFalse(log.exists());
        assertFalse(tmp.exists());
        assertTrue(left.exists());
        assertTrue(apk.exists());
        assertTrue(big.exists());
        assertTrue(photo.exists());
        assertTrue(saved.exists());
    }

    @Test
    public void thePushRoutesOneKeyCleanScansAndCleansWithoutTheList() throws Exception {
        File log = plant("Download/crash.log", 100 * 1024);
        File big = plant("Movies/holiday.mp4", 12 * 1024 * 1024);

        Activity splash = driver.start(launcher().putExtra("extra_index", 1));
        Activity clean = driver.awaitStart(splash, GarbageCleanActivity.class, 10);
        assertNotNull(clean);
        Activity finish = driver.awaitStart(clean, BWFinishActivity.class, 30);
        assertNotNull(finish);
        assertEquals("100", finish.getIntent().getStringExtra(BWFinishActivity.EXTRA_RESULT_SIZE));
        assertEquals("KB", finish.getIntent().getStringExtra(BWFinishActivity.EXTRA_RESULT_UNIT));
        assertFalse(log.exists());
        assertTrue(big.exists());
        assertTrue(PrefsStore.get("byteww_llqql_delay_time").getLong("action_delay_time_clean", 0) > 0);
    }

    /** A package manager whose list of installed apps cannot be read, as when its service fails. */
    @Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
    public static class UnreadablePackageManager extends ShadowApplicationPackageManager {
        @Implementation
        public List<PackageInfo> getInstalledPackages(int flags) {
            throw new RuntimeException("package service died");
        }
    }

    @Test
    @Config(shadows = UnreadablePackageManager.class)
    public void whenTheInstalledAppsCannotBeReadNoAppDataIsCleaned() throws Exception {
        File saved = plant("Android/data/com.example.game/files/save.dat", 10 * 1024);
        File log = plant("Download/crash.log", 100 * 1024);

        Activity splash = driver.start(launcher().putExtra("extra_index", 1));
        Activity clean = driver.awaitStart(splash, GarbageCleanActivity.class, 10);
        assertNotNull(clean);
        assertNotNull(driver.awaitStart(clean, BWFinishActivity.class, 30));
        assertFalse(log.exists());
        assertTrue(saved.exists());
    }

    @Test
    public void anEmptyStorageGoesStraightToTheResultPage() throws Exception {
        Activity splash = driver.start(launcher().putExtra("extra_index", 1));
        Activity clean = driver.awaitStart(splash, GarbageCleanActivity.class, 10);
        Activity finish = driver.awaitStart(clean, BWFinishActivity.class, 30);
        assertNotNull(finish);
        assertEquals("试试别的炫酷功能吧", finish.getIntent().getStringExtra(BWFinishActivity.EXTRA_RESULT_FINISH_TIPS));
        assertEquals("", finish.getIntent().getStringExtra(BWFinishActivity.EXTRA_RESULT_SIZE));
    }

    @Test
    public void withinTenMinutesOfACleanTheHeaderOpensTheResultPageAndNothingIsScanned() throws Exception {
        File log = plant("Download/crash.log", 100 * 1024);
        PrefsStore.get("byteww_llqql_delay_time").putLong("action_delay_time_clean", System.currentTimeMillis() - 60_000);

        Activity main = mainScreen();
        Light2MainHeaderView header = main.findViewById(R.id.chv_clean_header);
        assertTrue(driver.await(main, () -> header.getState() == 10003, 3));
        assertEquals("手机很干净了", header.pathText.getText().toString());
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // pages started before the click
        }
        header.cleanBtn.performClick();
        driver.run(main, 1);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BWFinishActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("已优化", next.getStringExtra(BWFinishActivity.EXTRA_RESULT_TITLE_TIPS));
        assertTrue(log.exists());
    }

    @Test
    public void withNothingSelectedTheCleanAsksForASelectionAndDeletesNothing() throws Exception {
        File log = plant("Download/crash.log", 100 * 1024);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // the list as the clean tab's "查看垃圾详情>" opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GarbageCleanActivity.class)
                .putExtra(GarbageCleanActivity.INTENT_KEY_CLEAN_TYPE, GarbageCleanActivity.INTENT_CLEAN_TYPE_DETAIL);
        Activity clean = driver.start(intent);
        assertTrue(driver.await(clean, () -> AppDriver.texts(clean).contains("清理100KB"), 20));
        checkOfRow(clean.getWindow().getDecorView(), "系统垃圾").performClick();
        assertTrue(driver.await(clean, () -> AppDriver.texts(clean).contains("清理0B"), 5));
        clean.findViewById(R.id.btn_garbage_clean).performClick();
        driver.run(clean, 1);
        assertEquals("请先选择要清理的垃圾", ShadowToast.getTextOfLatestToast());
        assertFalse(clean.isFinishing());
        assertTrue(log.exists());
    }
}
