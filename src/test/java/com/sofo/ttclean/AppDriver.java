package com.sofo.ttclean;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Drives the app in Robolectric as a person would: starts an activity, lets its time run,
 * answers the consent dialog and the permission requests, and follows the activities it starts.
 */
public final class AppDriver {

    public final List<Activity> reached = new ArrayList<>();
    public boolean agree = true;
    private ShadowActivity.PermissionsRequest answered;

    public Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        reached.add(activity);
        return activity;
    }

    /** Lets the main looper run for the given time, answering dialogs and permission requests. */
    public void run(Activity activity, long seconds) {
        for (long s = 0; s < seconds * 10; s++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            answerDialogs(activity);
            answerPermissions(activity);
        }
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
