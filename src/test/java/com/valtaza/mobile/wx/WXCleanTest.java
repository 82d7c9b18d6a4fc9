package com.valtaza.mobile.wx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.sofo.ttclean.AppDriver;
import com.sofo.ttclean.PushRoute;
import com.sofo.ttclean.R;
import com.valtaza.mobile.entity.ChildItemInfo;
import com.valtaza.mobile.entity.RealmFileObject;
import com.valtaza.mobile.wx.detail.DetailFileActivity;
import com.valtaza.mobile.wx.detail.DetailImageActivity;
import com.valtaza.mobile.wx.detail.DetailLocalFragment;
import com.valtaza.mobile.wx.fragment.FileFragment;
import com.valtaza.mobile.wx.fragment.ImageFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DialogHandle;
import unnamed.ItemDataSource;
import unnamed.RealmHelper;

/**
 * The chat-app clean (push index 11) on files placed under the chat app's folders. The folder
 * names sort files into groups by the words in their paths, so these test names avoid them.
 */
@RunWith(RobolectricTestRunner.class)
public class WXCleanTest {

    private static final long DAY = 24 * 3600 * 1000L;
    // the chat app's folder as the page reads it (fixed when its class loads)
    private final File root = new File(ItemDataSource.wechatMsgPath);

    @Before
    public void setUp() {
        // the folder is fixed for the process, so it may hold an earlier test's files
        unnamed.FileUtils.delete(root.getPath());
        // the store stand-in lives as long as the process: start each test without a kept scan
        new RealmHelper().getRealm().executeTransaction(realm -> {
            for (ChildItemInfo c : realm.where(ChildItemInfo.class).a()) {
                c.deleteFromRealm();
            }
            for (RealmFileObject o : realm.where(RealmFileObject.class).a()) {
                o.deleteFromRealm();
            }
        });
    }

    private File plant(String path, int bytes, long age) throws Exception {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        file.setLastModified(System.currentTimeMillis() - age);
        return file;
    }

    private static WXCleanActivity open() throws Exception {
        WXCleanActivity page = (WXCleanActivity) PushRoute.open(new AppDriver(), 11);
        PushRoute.settle(() -> page.expandAdapter != null);
        return page;
    }

    /** The rows of the result list as it draws them: each child's title to its size. */
    private static Map<String, String> children(WXCleanActivity page) {
        Map<String, String> sizes = new HashMap<>();
        ExpandableListView list = page.exlist_cleanresult;
        for (int g = 0; g < page.expandAdapter.getGroupCount(); g++) {
            for (int c = 0; c < page.expandAdapter.getChildrenCount(g); c++) {
                View row = page.expandAdapter.getChildView(g, c, false, null, list);
                sizes.put(((TextView) row.findViewById(R.id.tv_expand_child_title)).getText().toString(),
                        ((TextView) row.findViewById(R.id.tv_expand_child_size)).getText().toString());
            }
        }
        return sizes;
    }

    @Test
    public void groupsTheChatFilesWithTheirSizesAndCleansTheJunkInOneTap() throws Exception {
        File log = plant("xlog/a.xlog", 3072, 0);
        File crash = plant("crash/c.txt", 1024, 0);
        File moments = plant("0a1b/sns/s1", 2048, 0);
        File voice = plant("0a1b/voice2/v1.amr", 1024, 0);
        File clip = plant("0a1b/video/m.mp4", 5120, 0);

        WXCleanActivity page = open();
        assertEquals("12", page.tv_wxclean_size.getText().toString());
        assertEquals("KB", page.tv_wxclean_kb.getText().toString());
        Map<String, String> sizes = children(page);
        assertEquals("4KB", sizes.get("垃圾文件"));
        assertEquals("2KB", sizes.get("朋友圈缓存"));
        assertEquals("1KB", sizes.get("语音信息"));
        assertEquals("5KB", sizes.get("微信小视频"));
        assertEquals("一键清理 6KB", page.btn_bottom_click.getText().toString());

        page.btn_bottom_click.performClick();
        assertFalse(log.exists());
        assertFalse(crash.exists());
        assertFalse(moments.exists());
        assertTrue(voice.exists());
        assertTrue(clip.exists());
        Intent result = shadowOf(page).getNextStartedActivity();
        assertEquals("com.valtaza.mobile.common.BWFinishActivity", result.getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void theNextVisitShowsTheKeptResultWithTheJunkGone() throws Exception {
        plant("xlog/a.xlog", 3072, 0);
        plant("0a1b/voice2/v1.amr", 1024, 0);
        WXCleanActivity first = open();
        first.btn_bottom_click.performClick();

        WXCleanActivity again = open();
        assertEquals("1", again.tv_wxclean_size.getText().toString());
        assertEquals("1KB", children(again).get("语音信息"));
        assertFalse(children(again).containsKey("垃圾文件"));
        assertEquals("请选择清理文件", again.btn_bottom_click.getText().toString());
        assertFalse(again.btn_bottom_click.isEnabled());
    }

    /** Taps the row of the given file type in the result list and opens the detail page it starts. */
    private static Activity openDetails(String fileType) throws Exception {
        WXCleanActivity page = open();
        List<ChildItemInfo> files = page.childItems.get(1);
        int row = 0;
        while (!fileType.equals(files.get(row).realmGet$fileType())) {
            row++;
        }
        ExpandableListView list = page.exlist_cleanresult;
        int position = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, row));
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, 0);
        PushRoute.settle(() -> false);

        Intent detail = shadowOf(page).getNextStartedActivity();
        Activity details = new AppDriver().start(detail);
        PushRoute.settle(() -> false);
        return details;
    }

    @Test
    public void aDetailPageDeletesOnlyTheChosenFileOfItsAgeTab() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File recent = plant("0a1b/voice2/v1.amr", 1024, DAY);
        File older = plant("0a1b/voice2/v2.amr", 2048, 60 * DAY);
        File other = plant("0a1b/voice2/v3.amr", 512, 2 * DAY);

        DetailFileActivity details = (DetailFileActivity) openDetails("voice2");
        RecyclerView week = (RecyclerView) details.getPageFragment(0).recyclerView;
        assertEquals(2, week.getChildCount());
        for (int i = 0; i < week.getChildCount(); i++) {
            View row = week.getChildAt(i);
            if ("v1.amr".equals(((TextView) row.findViewById(R.id.tv_detail_file_title)).getText().toString())) {
                row.findViewById(R.id.iv_detail_file_check).performClick();
            }
        }
        assertEquals("清理 1KB", details.cleanButton.getText().toString());
        details.cleanButton.performClick();
        ((DialogHandle) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
        PushRoute.settle(() -> false);

        assertFalse(recent.exists());
        assertTrue(other.exists());
        assertTrue(older.exists());
        assertEquals(1, week.getChildCount());
    }

    @Test
    public void filesPastTheFirstPageOfEachListStillLoadAfterADeleteOnThatPage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        for (int i = 0; i < 32; i++) {
            plant("0a1b/voice2/m" + i + ".amr", 1024, DAY + i * 60_000L);
            plant("0a1b/image2/p" + i + ".jpg", 1024, DAY + i * 60_000L);
        }
        DetailFileActivity details = (DetailFileActivity) openDetails("voice2");
        FileFragment week = details.getPageFragment(0);
        assertEquals(30, week.adapter.getItemCount());
        week.recyclerView.getChildAt(0).findViewById(R.id.iv_detail_file_check).performClick();
        details.cleanButton.performClick();
        ((DialogHandle) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
        PushRoute.settle(() -> false);
        assertEquals(29, week.adapter.getItemCount());

        loadMore(week.recyclerView, week.refreshLayout);
        assertEquals(31, week.adapter.getItemCount());

        DetailImageActivity images = (DetailImageActivity) openDetails("WxImage");
        DetailLocalFragment chat = (DetailLocalFragment) ((FragmentPagerAdapter) images.viewPager.getAdapter()).getItem(0);
        ImageFragment recent = chat.getPageFragment(0);
        assertEquals(30, recent.adapter.getItemCount());
        recent.recyclerView.getChildAt(0).findViewById(R.id.iv_image_check).performClick();
        chat.cleanButton.performClick();
        ((DialogHandle) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
        PushRoute.settle(() -> false);
        assertEquals(29, recent.adapter.getItemCount());
        loadMore(recent.recyclerView, recent.refreshLayout2);
        assertEquals(31, recent.adapter.getItemCount());
    }

    /** The user scrolls to the end of the list and drags up for more. */
    private static void loadMore(RecyclerView list, View refreshLayout) throws Exception {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        PushRoute.settle(() -> false);
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 400, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 100, 0));
    }
}
