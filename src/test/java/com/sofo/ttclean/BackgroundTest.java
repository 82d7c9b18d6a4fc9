package com.sofo.ttclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;

import com.valtaza.mobile.launcher.LauncherActivity;
import com.valtaza.mobile.library.clntv.keeplive.ext.KpCpService;
import com.valtaza.mobile.mine.SetupActivity;
import com.valtaza.mobile.outside.BWSLMergeActivity;
import com.valtaza.mobile.outside.BatteryChargeActivity;
import com.valtaza.mobile.resident.ResidentService;
import com.valtaza.mobile.resident.ledlight.LedLightCameraActivity;
import com.valtaza.mobile.virus.VirusActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.time.Duration;
import java.util.List;

import server.AppServer;
import unnamed.PrefsStore;

/** The parts that run outside the app's pages, started by the app as it starts them. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    /** Out pages on, no waiting after install; lock page up to 10 an hour, charge page once an hour. */
    private static final String OUT_PAGE_CONFIG = "{\"global\":{\"open\":1,\"firstInterval\":0,\"interval\":0},"
            + "\"lockScreen\":{\"open\":1,\"ignoreCommonInterval\":1,\"interval\":0,"
            + "\"styleList\":{\"9906\":{\"interval\":0,\"hourMaxCount\":10,\"dayMaxCount\":10}}},"
            + "\"charge\":{\"open\":1,\"interval\":0,"
            + "\"styleList\":{\"9901\":{\"interval\":0,\"hourMaxCount\":1,\"dayMaxCount\":10}}}}";

    private static AppServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppDriver driver = new AppDriver();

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

    private Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, LauncherActivity.class);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private void broadcast(String action) {
        app.sendBroadcast(new Intent(action));
        idle();
    }

    /** The activity of this class among those started since the last call, or null. */
    private Intent started(Class<? extends Activity> cls) {
        Intent found = null;
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            found = i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName()) ? i : found;
        }
        return found;
    }

    /** The resident service that the main screen starts, with its notification. */
    private ResidentService residentFromMainScreen() throws Exception {
        driver.follow(driver.start(launcher()), 1, 6);
        Intent start = AppDriver.startedService(ResidentService.class);
        assertNotNull(start);
        return (ResidentService) AppDriver.startService(start);
    }

    private static Notification notification(Service service) {
        return shadowOf(service).getLastForegroundNotification();
    }

    private static String text(Notification n) {
        return n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    private static Intent action(Notification n, String title) {
        for (Notification.Action a : n.actions) {
            if (title.contentEquals(a.title)) {
                return shadowOf(a.actionIntent).getSavedIntent();
            }
        }
        throw new AssertionError("no action " + title);
    }

    @Test
    public void residentNotificationShowsWhatAFeatureStartedFromItDid() throws Exception {
        ResidentService resident = residentFromMainScreen();
        assertTrue(text(notification(resident)), text(notification(resident)).contains("病毒待查杀"));

        // Its "杀毒" entry opens the virus scan through the launcher's route.
        Intent virus = action(notification(resident), "杀毒");
        driver.follow(driver.start(virus), 1, 15);
        assertTrue(driver.reached.stream().anyMatch(a -> a instanceof VirusActivity));

        Intent update = AppDriver.startedService(ResidentService.class);
        assertEquals(ResidentService.ACTION_UPDATE_NOTIFICATION, update.getAction());
        resident.onStartCommand(update, 0, 2);
        assertTrue(text(notification(resident)), text(notification(resident)).contains("病毒已查杀"));
    }

    @Test
    public void flashlightEntryOfTheNotificationSwitchesTheTorch() throws Exception {
        // A phone whose camera has a torch.
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        shadowOf(parameters).setSupportedFlashModes("auto", "on", "off", "torch");
        camera.release();

        ResidentService resident = residentFromMainScreen();
        resident.onStartCommand(action(notification(resident), "手电筒"), 0, 2);
        idle();
        assertEquals("torch", parameters.getFlashMode());
        assertNotNull(started(LedLightCameraActivity.class));
        resident.onStartCommand(AppDriver.startedService(ResidentService.class), 0, 3);

        resident.onStartCommand(action(notification(resident), "关手电"), 0, 4);
        idle();
        assertEquals("auto", parameters.getFlashMode());
        resident.onStartCommand(AppDriver.startedService(ResidentService.class), 0, 5);
        action(notification(resident), "手电筒");
    }

    @Test
    public void screenOffShowsTheLockPageOnlyWhileItsSettingIsOn() throws Exception {
        PrefsStore.get("byteww_llqql_config_st").putString("out_popup_page_config", OUT_PAGE_CONFIG);
        // The application started the keep-alive service, which holds the out pages' triggers.
        AppDriver.startService(AppDriver.startedService(KpCpService.class));

        broadcast(Intent.ACTION_SCREEN_OFF);
        Intent lock = started(BWSLMergeActivity.class);
        assertNotNull(lock);
        assertTrue(AppDriver.texts(driver.start(lock)).stream().anyMatch(t -> t.matches("\\d\\d:\\d\\d")));

        Activity setup = driver.start(new Intent(app, SetupActivity.class));
        AppDriver.click(setup, "锁屏清理");
        driver.run(setup, 1);
        started(BWSLMergeActivity.class);
        broadcast(Intent.ACTION_SCREEN_OFF);
        assertNull(started(BWSLMergeActivity.class));
    }

    @Test
    public void powerConnectedShowsTheChargePageWithinItsHourlyCap() throws Exception {
        AppDriver.startService(AppDriver.startedService(KpCpService.class));
        // Without an out-page config (none from the server, the built-in one unreadable) no page.
        broadcast(Intent.ACTION_POWER_CONNECTED);
        assertNull(started(BatteryChargeActivity.class));

        PrefsStore.get("byteww_llqql_config_st").putString("out_popup_page_config", OUT_PAGE_CONFIG);
        broadcast(Intent.ACTION_POWER_CONNECTED);
        Intent charge = started(BatteryChargeActivity.class);
        assertNotNull(charge);
        assertEquals(9901, charge.getIntExtra("out_page", 0));

        broadcast(Intent.ACTION_POWER_CONNECTED);
        assertNull(started(BatteryChargeActivity.class));
    }

    @Test
    public void uploadAlarmSendsTheFileLogToTheServer() throws Exception {
        // The log config asks for the file log, to be sent right away.
        PrefsStore.get("byteww_llqql_config_st").putString("log_config", "{\"collect\":1,\"collectTime\":0}");
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        Activity splash = driver.start(launcher());
        driver.run(splash, 1);

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertNotNull(alarm);
        File logDir = new File(app.getFilesDir(), "l");
        assertTrue(AppDriver.await(() -> logDir.list() != null && logDir.list().length > 0, 5));
        String[] logs = logDir.list();

        AppDriver.startService(shadowOf(alarm.operation).getSavedIntent());
        assertTrue(AppDriver.await(() -> server.getRequests("data/log").size() >= logs.length, 10));
        List<AppServer.Recorded> sent = server.getRequests("data/log");
        assertEquals(logs[0], sent.get(0).json().get("fname").getAsString());
        assertFalse(sent.get(0).json().get("log").getAsString().isEmpty());
    }
}
