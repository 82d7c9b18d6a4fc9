package com.valtaza.mobile.notify_clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;

import com.sofo.ttclean.AppDriver;
import com.sofo.ttclean.PushRoute;
import com.sofo.ttclean.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import unnamed.FeatureFlags;
import unnamed.NotifyCache;
import unnamed.PackageWhiteList;

/**
 * The notification-bar clean (push index 12): the notification listener keeps what it blocks, the
 * page lists it and clears it.
 */
@RunWith(RobolectricTestRunner.class)
public class NotifyCleanTest {

    private static final String CHAT = "com.example.chat";
    private NotificationBlockerService service;
    private long postTime = 1_700_000_000_000L;

    @Before
    public void setUp() {
        // the caches and the settings store are the process's: a new app's state for each test
        NotifyCache.instance = null;
        PackageWhiteList.instance = null;
        FeatureFlags.setBlockEnabled(true);
        PackageInfo chat = new PackageInfo();
        chat.packageName = CHAT;
        chat.applicationInfo = new ApplicationInfo();
        chat.applicationInfo.packageName = CHAT;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(chat);
        service = Robolectric.buildService(NotificationBlockerService.class).create().get();
    }

    /** Grants notification access as the system settings page does. */
    private static void grantAccess() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                "enabled_notification_listeners",
                new ComponentName(RuntimeEnvironment.getApplication(), NotificationBlockerService.class).flattenToString());
    }

    private void post(String pkg, String title, String text, int flags) {
        Notification notification = new Notification.Builder(RuntimeEnvironment.getApplication(), "c")
                .setContentTitle(title).setContentText(text).setSmallIcon(android.R.drawable.ic_dialog_info).build();
        notification.flags |= flags;
        postTime += 1000;
        service.onNotificationPosted(new StatusBarNotification(pkg, pkg, (int) (postTime / 1000), null, 10123, 0, 0,
                notification, Process.myUserHandle(), postTime));
    }

    private static NotifyCleanActivity open() throws Exception {
        return (NotifyCleanActivity) PushRoute.open(new AppDriver(), 12);
    }

    @Test
    public void blockedNotificationsAreListedNewestFirstAndClearedInOneTap() throws Exception {
        grantAccess();
        post(CHAT, "Alice", "lunch at noon?", 0);
        post(CHAT, "Bob", "sale: 50% off", 0);

        NotifyCleanActivity page = open();
        List<String> texts = AppDriver.texts(page);
        assertTrue(texts.contains("已拦截 2 条通知"));
        assertTrue(texts.indexOf("Bob") >= 0 && texts.indexOf("Bob") < texts.indexOf("Alice"));
        assertTrue(texts.contains("lunch at noon?"));

        page.findViewById(R.id.btn_notify_clean).performClick();
        PushRoute.settle(() -> false);
        texts = AppDriver.texts(page);
        assertTrue(texts.contains("已拦截 0 条通知"));
        assertFalse(texts.contains("Alice"));
        assertTrue(NotifyCache.getInstance(page).getAllEntries().isEmpty());
    }

    @Test
    public void ownEmptyForegroundAndSummaryNotificationsPassAndTheSwitchStopsBlocking() throws Exception {
        grantAccess();
        post(RuntimeEnvironment.getApplication().getPackageName(), "Cleaned", "12 MB", 0);
        post(CHAT, " ", "", 0);
        post(CHAT, "Music", "playing", Notification.FLAG_FOREGROUND_SERVICE);
        post(CHAT, "GroupSummary", "GroupSummary", 0);
        post(CHAT, "Alice", "hello", 0);

        NotifyCleanActivity page = open();
        assertEquals(1, NotifyCache.getInstance(page).getAllEntries().size());
        assertTrue(AppDriver.texts(page).contains("已拦截 1 条通知"));

        // the user turns blocking off on the page: the next one goes through
        page.blockSwitch.performClick();
        post(CHAT, "Carol", "see you", 0);
        assertEquals(1, NotifyCache.getInstance(page).getAllEntries().size());
    }

    @Test
    public void aBlockedNotificationOfSeveralLinesIsStillListedAfterARestart() throws Exception {
        grantAccess();
        post(CHAT, "Alice", "lunch at noon?\nor at one", 0);
        // the app's process ends: the cache is read back from its file
        NotifyCache.instance = null;

        NotifyCleanActivity page = open();
        assertEquals(1, NotifyCache.getInstance(page).getAllEntries().size());
        assertTrue(AppDriver.texts(page).contains("已拦截 1 条通知"));
    }

    @Test
    public void withoutNotificationAccessNothingIsBlockedAndThePageAsksForIt() throws Exception {
        post(CHAT, "Alice", "hello", 0);

        NotifyCleanActivity page = open();
        assertEquals(View.VISIBLE, page.permissionView.getVisibility());
        assertEquals(View.GONE, page.listView.getVisibility());
        assertTrue(NotifyCache.getInstance(page).getAllEntries().isEmpty());

        page.findViewById(R.id.btn_notify_open).performClick();
        Intent settings = shadowOf(page).getNextStartedActivity();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, settings.getAction());
    }
}
