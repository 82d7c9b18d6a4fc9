package com.valtaza.mobile.apk_clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sofo.ttclean.AppDriver;
import com.sofo.ttclean.PushRoute;
import com.sofo.ttclean.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The installer-package clean (push index 9): the .apk files the media store knows, deleted on choice. */
@RunWith(RobolectricTestRunner.class)
public class ApkCleanTest {

    private final File download = new File(Environment.getExternalStorageDirectory(), "Download");

    private File plant(String name, int bytes) throws Exception {
        download.mkdirs();
        File file = new File(download, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    private static ApkCleanActivity open() throws Exception {
        ApkCleanActivity page = (ApkCleanActivity) PushRoute.open(new AppDriver(), 9);
        RecyclerView list = page.findViewById(R.id.rlv_apk_clean);
        PushRoute.settle(() -> list.getChildCount() > 0);
        return page;
    }

    /** Each row as "title state size". */
    private static List<String> rows(ApkCleanActivity page) {
        RecyclerView list = page.findViewById(R.id.rlv_apk_clean);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_item_app_mgr_title)).getText()
                    + " " + ((TextView) list.getChildAt(i).findViewById(R.id.tv_item_app_mgr_desc)).getText()
                    + " " + ((TextView) list.getChildAt(i).findViewById(R.id.tv_item_app_mgr_size)).getText());
        }
        return rows;
    }

    @Test
    public void listsTheApksOnStorageAndDeletesTheChosenOne() throws Exception {
        MediaTable media = MediaTable.register();
        // a real installer package: the build's own resource package, of this (installed) app
        File own = new File(download, "ttclean.apk");
        download.mkdirs();
        Files.copy(new File("target/app.ap_").toPath(), own.toPath());
        File game = plant("game.apk", 5000);
        media.add(own, 0, 0, 1_600_000_000L);
        media.add(game, 0, 0, 1_600_000_000L);
        media.add(plant("notes.txt", 800), 0, 0, 1_600_000_000L);

        ApkCleanActivity page = open();
        assertTrue(AppDriver.texts(page).contains("安装包清理"));
        List<String> rows = rows(page);
        assertEquals(2, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("手机清理 已安装 "));
        assertEquals("game.apk 未安装 4.9KB", rows.get(1));

        RecyclerView list = page.findViewById(R.id.rlv_apk_clean);
        list.getChildAt(1).findViewById(R.id.cb_item_app_mgr).performClick();
        page.findViewById(R.id.btn_apk_clean_del).performClick();
        PushRoute.settle(() -> list.getChildCount() == 1);

        assertFalse(game.exists());
        assertTrue(own.exists());
        assertEquals(2, media.count());
        assertEquals("已删除 1 个安装包", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows(page).size());
        assertTrue(rows(page).get(0).startsWith("手机清理 "));
    }

    @Test
    public void goneAndEmptyFilesAreNotListedAndNoChoiceDeletesNothing() throws Exception {
        MediaTable media = MediaTable.register();
        File gone = plant("gone.apk", 3000);
        media.add(gone, 0, 0, 1_600_000_000L);
        gone.delete();
        File empty = plant("empty.apk", 0);
        media.add(empty, 0, 0, 1_600_000_000L);
        File kept = plant("tool.apk", 2048);
        media.add(kept, 0, 0, 1_600_000_000L);

        ApkCleanActivity page = open();
        assertEquals(Arrays.asList("tool.apk 未安装 2KB"), rows(page));

        page.findViewById(R.id.btn_apk_clean_del).performClick();
        assertEquals("请先选择要处理的项", ShadowToast.getTextOfLatestToast());
        assertTrue(kept.exists());
        assertEquals(3, media.count());
    }
}
