package com.sofo.ttclean;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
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
            step(activity);
        }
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
