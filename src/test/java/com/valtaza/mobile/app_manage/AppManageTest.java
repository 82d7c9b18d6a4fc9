package com.valtaza.mobile.app_manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sofo.ttclean.AppDriver;
import com.sofo.ttclean.PushRoute;
import com.sofo.ttclean.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import java.io.FileOutputStream;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.DialogHandle;

/** The app manager (push index 8): installed apps by name, date and size; uninstall of the chosen. */
@RunWith(RobolectricTestRunner.class)
public class AppManageTest {

    /** Installs a package whose APK (base.apk in its own folder) holds the given bytes. */
    private static void install(String pkg, String label, int bytes, String updated, int flags) throws Exception {
        File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "app/" + pkg + "/base.apk");
        apk.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[bytes]);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.lastUpdateTime = LocalDate.parse(updated).atTime(12, 0).toInstant(ZoneOffset.UTC).toEpochMilli();
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.flags = flags;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static void installThree() throws Exception {
        install("com.example.beta", "Beta", 3 * 1024, "2023-03-01", 0);
        install("com.example.alpha", "Alpha", 1024, "2023-02-01", 0);
        install("com.example.gamma", "Gamma", 2 * 1024, "2023-01-01", 0);
        install("com.example.system", "Settings", 4 * 1024, "2023-04-01", ApplicationInfo.FLAG_SYSTEM);
    }

    private static AppManageActivity open() throws Exception {
        AppManageActivity page = (AppManageActivity) PushRoute.open(new AppDriver(), 8);
        PushRoute.settle(() -> page.nameFragment.recyclerView.getChildCount() > 0);
        // the launcher's own start of this page is on record too: only what follows counts
        while (shadowOf(page).getNextStartedActivityForResult() != null) {
            continue;
        }
        return page;
    }

    private static AppManageFragment showTab(AppManageActivity page, int tab) throws Exception {
        page.tabLayout.getTabAt(tab).select();
        AppManageFragment fragment = tab == 0 ? page.nameFragment : tab == 1 ? page.dateFragment : page.sizeFragment;
        PushRoute.settle(() -> fragment.recyclerView.getChildCount() > 0);
        return fragment;
    }

    /** Each row as "name date size". */
    private static List<String> rows(AppManageFragment fragment) {
        RecyclerView list = fragment.recyclerView;
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_item_app_mgr_title)).getText()
                    + " " + ((TextView) list.getChildAt(i).findViewById(R.id.tv_item_app_mgr_desc)).getText()
                    + " " + ((TextView) list.getChildAt(i).findViewById(R.id.tv_item_app_mgr_size)).getText());
        }
        return rows;
    }

    private static void check(AppManageFragment fragment, String name) {
        RecyclerView list = fragment.recyclerView;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.tv_item_app_mgr_title)).getText().toString())) {
                list.getChildAt(i).findViewById(R.id.cb_item_app_mgr).performClick();
            }
        }
    }

    @Test
    public void listsTheUserAppsInThreeOrdersAndAsksTheSystemToUninstallEachChosenOne() throws Exception {
        installThree();
        AppManageActivity page = open();
        assertTrue(AppDriver.texts(page).contains("应用管理"));

        // neither the system app nor this app itself is offered
        assertEquals(Arrays.asList("Alpha 2023年02月01日 1KB", "Beta 2023年03月01日 3KB", "Gamma 2023年01月01日 2KB"),
                rows(showTab(page, 0)));
        assertEquals(Arrays.asList("Gamma 2023年01月01日 2KB", "Alpha 2023年02月01日 1KB", "Beta 2023年03月01日 3KB"),
                rows(showTab(page, 1)));
        AppManageFragment bySize = showTab(page, 2);
        assertEquals(Arrays.asList("Beta 2023年03月01日 3KB", "Gamma 2023年01月01日 2KB", "Alpha 2023年02月01日 1KB"),
                rows(bySize));

        check(bySize, "Beta");
        check(bySize, "Alpha");
        bySize.bottomButton.performClick();
        for (String pkg : new String[]{"com.example.beta", "com.example.alpha"}) {
            Intent uninstall = shadowOf(page).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
            assertEquals("package:" + pkg, uninstall.getDataString());
            // the system's uninstall dialog answers, and the next chosen app follows
            shadowOf(page).receiveResult(uninstall, Activity.RESULT_OK, null);
            PushRoute.settle(() -> false);
        }
        assertNull(shadowOf(page).getNextStartedActivityForResult());
    }

    @Test
    public void uninstallWantsAChoiceAndAnActiveDeviceAdminIsOfferedToBeDeactivatedInstead() throws Exception {
        installThree();
        ComponentName admin = new ComponentName("com.example.gamma", "com.example.gamma.Admin");
        DevicePolicyManager dpm = (DevicePolicyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.DEVICE_POLICY_SERVICE);
        shadowOf(dpm).setActiveAdmin(admin);
        AppManageActivity page = open();
        // a choice made on another tab is not this tab's
        check(showTab(page, 2), "Beta");
        AppManageFragment byName = showTab(page, 0);

        byName.bottomButton.performClick();
        assertEquals("请先选择要处理的项", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivityForResult());

        check(byName, "Gamma");
        byName.bottomButton.performClick();
        PushRoute.settle(() -> false);
        assertNull(shadowOf(page).getNextStartedActivityForResult());
        DialogHandle dialog = (DialogHandle) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Gamma 是设备管理器，需先取消激活才能卸载", dialog.getMessageView().getText().toString());
    }
}
