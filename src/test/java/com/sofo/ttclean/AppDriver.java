package com.sofo.ttclean;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.valtaza.mobile.launcher.LauncherActivity;
import com.valtaza.mobile.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Drives the app in Robolectric as a person would: starts an activity, lets its time run,
 * answers the consent dialog and the permission requests, and follows the activities it starts.
 */
public final class AppDriver {

    public final List<Activity> reached = new ArrayList<>();
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    public boolean agree = true;
    private ShadowActivity.PermissionsRequest answered;

    public Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        reached.add(controller.get());
        return controller.get();
    }

    /**
     * Destroys the activities started, as the system does when the app's task goes, so that none
     * of them goes on listening (LiveEventBus, timers) into the next test.
     */
    public void close() {
        for (ActivityController<? extends Activity> controller : controllers) {
            try {
                if (!controller.get().isDestroyed()) {
                    controller.destroy();
                }
            } catch (RuntimeException ignored) {
                // an activity that fails to close cannot listen any longer either
            }
        }
    }

    /**
     * Robolectric keeps static fields from one test to the next, while the system (files,
     * preferences, permissions) starts anew: forgets the key-value stores the previous test's
     * process had opened and the consent it had read, as a fresh install's process would.
     */
    public static void newProcess() throws Exception {
        resetAppState();
    }

    /** Lets the main looper run for the given time, answering dialogs and permission requests. */
    public void run(Activity activity, long seconds) {
        for (long s = 0; s < seconds * 10; s++) {
            step(activity);
        }
    }

    /**
     * Lets the main looper and the app's own threads (network, loaders) run, in real time, until
     * the condition holds or the seconds have passed; returns whether it holds.
     */
    public boolean runUntil(Activity activity, long seconds, java.util.function.BooleanSupplier done)
            throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            answerDialogs(activity);
            answerPermissions(activity);
            Thread.sleep(20);
        }
        return done.getAsBoolean();
    }

    private void step(Activity activity) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        answerDialogs(activity);
        answerPermissions(activity);
    }

    /** Runs the activity until it starts another (at most the given time) and starts that one; null if none. */
    public Activity next(Activity activity, long maxSeconds) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        for (long s = 0; s <= maxSeconds * 10; s++) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return start(next);
            }
            step(activity);
        }
        return null;
    }

    /** Follows the activities started one after another, up to the given number of hops. */
    public Activity follow(Activity activity, int hops, long secondsEach) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < hops; i++) {
            run(activity, secondsEach);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            activity = start(next);
        }
        run(activity, secondsEach);
        return activity;
    }

    /**
     * Lets the main looper and the app's worker threads run until done holds, answering dialogs
     * and permission requests; false if it does not hold within the given time.
     */
    public boolean await(Activity activity, BooleanSupplier done, long seconds) throws InterruptedException {
        for (long s = 0; s < seconds * 10 && !done.getAsBoolean(); s++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
            answerDialogs(activity);
            answerPermissions(activity);
        }
        return done.getAsBoolean();
    }

    /**
     * Runs as await does until the activity (or the app) starts the given page, and starts it;
     * null if it is not started within the given time. Other pages started meanwhile are passed by.
     */
    public Activity awaitStart(Activity activity, Class<? extends Activity> page, long seconds) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] found = new Intent[1];
        await(activity, () -> {
            for (Intent next; found[0] == null && (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(page.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        }, seconds);
        return found[0] == null ? null : start(found[0]);
    }

    /**
     * Starts the app from its launcher as a new user (agreeing to the consent, going past the
     * first-run guide) and selects the main screen's tab at the given position.
     */
    public Activity mainTab(int position) throws ClassNotFoundException {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), LauncherActivity.class);
        follow(start(launcher), 4, 6);
        Activity main = reached.stream().filter(a -> a instanceof MainActivity).findFirst().get();
        ((TabLayout) main.findViewById(R.id.tab_layout_main)).getTabAt(position).select();
        run(main, 2);
        return main;
    }

    /** Starts the next activity of this class that the app asked for, skipping the others. */
    public <T extends Activity> T startNext(Class<T> cls) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName())) {
                return cls.cast(start(next));
            }
        }
        throw new AssertionError("not started: " + cls.getName());
    }

    /** Runs the service as the system would for this start: creates it and hands it the intent. */
    public static Service startService(Intent intent) throws ClassNotFoundException {
        Class<? extends Service> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
        return Robolectric.buildService(cls, intent).create().startCommand(0, 1).get();
    }

    /** The last start of this service class that the app asked for, or null. */
    public static Intent startedService(Class<? extends Service> cls) {
        List<Intent> all = shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).getComponent() != null && cls.getName().equals(all.get(i).getComponent().getClassName())) {
                return all.get(i);
            }
        }
        return null;
    }

    /** Lets the main looper and the app's threads run until the condition holds, for at most the given time. */
    public static boolean await(BooleanSupplier condition, long seconds) throws InterruptedException {
        for (long i = 0; i < seconds * 10 && !condition.getAsBoolean(); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        return condition.getAsBoolean();
    }

    /** Clicks the shown view with this text, or the nearest clickable view that holds it. */
    public static void click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("\"" + text + "\" not on " + activity.getClass().getSimpleName() + ": " + texts(activity));
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Drops what a previous test left in the app's static caches (config, consent, device ids,
     * stores, the flashlight), as a new process of the app would start without it. Call it from @BeforeClass
     * (before the application of the first test is made) and from @After.
     */
    public static void resetAppState() throws ReflectiveOperationException {
        unnamed.ConfigCache.configData = null;
        unnamed.ConfigCache.mainUiConfig = null;
        unnamed.ConfigCache.logConfig = null;
        unnamed.ConfigCache.mOutPageConfig = null;
        unnamed.ConfigCache.configLoaded = false;
        unnamed.ContractPrefs.agreeValue = null;
        unnamed.ContractPrefs.privacyInfoSwitch = null;
        unnamed.UrlConfig.reset();
        unnamed.StatsInfoProvider.clearInstance();
        unnamed.BaseStatsReporter.reset();
        if (com.valtaza.mobile.library.base.BaseApplication.getAppContext() != null) {
            // Its class reads the stores when first used, which needs an application.
            unnamed.DeviceInfoStore.sid = 0;
            unnamed.DeviceInfoStore.hid = 0;
        }
        unnamed.LedLightUtils.ledLightUtils = null;
        unnamed.LedLightUtils.ledLight = null;
        java.lang.reflect.Field stores = unnamed.PrefsStore.class.getDeclaredField("STORES");
        stores.setAccessible(true);
        ((java.util.Map<?, ?>) stores.get(null)).clear();
        // The event bus outlives a test's application: its observers of earlier tests' pages go
        // (once an application has made the bus).
        if (com.valtaza.mobile.library.base.BaseApplication.getAppContext() == null) {
            return;
        }
        java.lang.reflect.Field bus = com.jeremyliao.liveeventbus.core.LiveEventBusCore.class.getDeclaredField("bus");
        bus.setAccessible(true);
        ((java.util.Map<?, ?>) bus.get(com.jeremyliao.liveeventbus.core.LiveEventBusCore.get())).clear();
    }

    private void answerDialogs(Activity activity) {
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && "explainDialog".equals(f.getTag()) && f.getView() != null) {
                f.getView().findViewById(agree ? R.id.tv_explain_agree : R.id.tv_explain_disagree).performClick();
            }
        }
    }

    private void answerPermissions(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        if (request != null && request != answered) {
            answered = request;
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            int[] results = new int[request.requestedPermissions.length];
            java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
    }

    /**
     * Joins the device to a WiFi network as the system reports it: a saved network, the connection
     * info (name, signal, address) and the active WiFi network; then lists the scan results.
     */
    public static void joinWifi(String ssid, int rssi, String ip, ScanResult... scan) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration saved = new WifiConfiguration();
        saved.SSID = "\"" + ssid + "\"";
        WifiInfo info = ShadowWifiInfo.newInstance();
        ShadowWifiInfo shadowInfo = shadowOf(info);
        shadowInfo.setSSID(ssid);
        shadowInfo.setNetworkId(wifi.addNetwork(saved));
        shadowInfo.setRssi(rssi);
        shadowInfo.setInetAddress(InetAddress.getByName(ip));
        shadowOf(wifi).setConnectionInfo(info);
        shadowOf(wifi).setScanResults(Arrays.asList(scan));
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
    }

    /** One network of a WiFi scan. */
    public static ScanResult network(String ssid, String capabilities, int level) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.capabilities = capabilities;
        result.level = level;
        return result;
    }

    /** The last activity reached of the given class, or null. */
    public <T extends Activity> T last(Class<T> cls) {
        for (int i = reached.size() - 1; i >= 0; i--) {
            if (cls.isInstance(reached.get(i))) {
                return cls.cast(reached.get(i));
            }
        }
        return null;
    }

    /** The intent a phone's launcher sends, with the push route's extra_index (0: none). */
    public static Intent launcher(int pushIndex) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), "com.valtaza.mobile.launcher.LauncherActivity");
        return pushIndex == 0 ? intent : intent.putExtra("extra_index", pushIndex);
    }

    /** Installs a package with the given label on the device, as a system app or a user's app. */
    public static void installApp(String packageName, String label, boolean system) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The texts shown on the activity's screen, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's screen into a PNG file. */
    public static void screenshot(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        int w = 1080, h = 1920;
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
