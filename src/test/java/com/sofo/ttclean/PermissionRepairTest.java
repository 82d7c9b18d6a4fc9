package com.sofo.ttclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.valtaza.mobile.library.authremind.reminders.AbsReminder;
import com.valtaza.mobile.library.authremind.reminders.IgnoringBatteryOptimizationsReminder;
import com.valtaza.mobile.library.authremind.reminders.NotificationManagerReminder;
import com.valtaza.mobile.library.authremind.reminders.SystemWindowReminder;
import com.valtaza.mobile.main.authgroup.AuthGroupActivity;
import com.valtaza.mobile.notify_clean.NotificationBlockerService;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import unnamed.AuthConfig;
import unnamed.AuthGuideManager;

/**
 * The permission repair page's rows: each reports its permission missing until the phone grants
 * it, and its "get" opens the system page that grants it. (The page lists the rows that the
 * encrypted asset auth_reminder.cfg switches on; that asset is absent, so the rows are built here
 * on the page as the page builds them.)
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionRepairTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void freshApp() throws Exception {
        AppDriver.resetAppState();
    }

    @After
    public void resetApp() throws Exception {
        // androidx keeps the last listener list it read: leave it empty for the tests after this.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
        NotificationManagerCompat.getEnabledListenerPackages(app);
        AppDriver.resetAppState();
    }

    private Intent openedSettings(AbsReminder reminder) {
        shadowOf(app).clearNextStartedActivities();
        reminder.getAuth();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        return opened;
    }

    @Test
    public void eachRowReportsItsPermissionUntilGrantedAndOpensTheSystemPageForIt() throws Exception {
        // The phone's Settings app answers the pages that grant these permissions.
        for (Intent page : new Intent[]{new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS),
                new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS),
                new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + app.getPackageName()))}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = "com.android.settings";
            info.activityInfo.name = "com.android.settings.Settings";
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(page, info);
        }
        // Nothing granted yet (androidx keeps the last listener list it read otherwise).
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
        AppDriver driver = new AppDriver();
        // Opening the page registers the app with the auth guide, which the rows' "get" uses.
        AuthGroupActivity page = (AuthGroupActivity) driver.start(new Intent(app, AuthGroupActivity.class));
        driver.run(page, 1);
        // The guide seeds the statuses from the phone's ROM checker, records the ROM, and
        // follows the screen.
        assertEquals("CommonRom", app.getSharedPreferences("auth_guide_config_sdk", Context.MODE_PRIVATE)
                .getString("rom_brand", null));
        app.sendBroadcast(new Intent(AuthConfig.useSystemActions ? Intent.ACTION_SCREEN_OFF : "com.sofo.ttclean.action.SCREEN_OFF"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AuthGuideManager.getSharedInstance().timingStore.screenOn);

        AbsReminder overlay = new SystemWindowReminder(page);
        assertFalse(overlay.isHave());
        // The common guide has no page of its own for the overlay: this app's details page.
        Intent details = openedSettings(overlay);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals(app.getPackageName(), details.getData().getSchemeSpecificPart());
        ShadowSettings.setCanDrawOverlays(true);
        assertTrue(overlay.isHave());

        AbsReminder listener = new NotificationManagerReminder(page);
        assertFalse(listener.isHave());
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, openedSettings(listener).getAction());
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationBlockerService.class).flattenToString());
        assertTrue(listener.isHave());

        AbsReminder battery = new IgnoringBatteryOptimizationsReminder(page);
        assertFalse(battery.isHave());
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, openedSettings(battery).getAction());
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        assertTrue(new IgnoringBatteryOptimizationsReminder(page).isHave());
    }
}
