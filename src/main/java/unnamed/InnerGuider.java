package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.valtaza.mobile.launcher.LauncherActivity;
import com.valtaza.mobile.main.MainActivity;

/**
 * 内部导流: when the app's pages were entered other than through the launcher (a notification
 * entry, a push, an out page), leaving the last of them leads the user to the main page once.
 * QLApplication stops it when the config turns the inner guide off.
 */
public class InnerGuider implements Application.ActivityLifecycleCallbacks {
    public Application application;
    public boolean attached;
    public boolean enteredInner;
    public boolean launcherEntered;
    public int aliveCount;

    public static InnerGuider getInstance() {
        return DefaultInstanceHolder.getInstance();
    }

    public void attach(Application application) {
        this.application = application;
        this.attached = true;
    }

    public boolean isEnteredInner() {
        return enteredInner;
    }

    public boolean isLauncherEntered() {
        return launcherEntered;
    }

    public void stop() {
        attached = false;
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(this);
        }
    }

    // Out pages run over other apps and the lock screen; they are not the app's inner pages.
    public static boolean isInnerPage(Activity activity) {
        return !activity.getClass().getName().startsWith("com.valtaza.mobile.outside.");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity instanceof LauncherActivity) {
            launcherEntered = true;
        } else if (isInnerPage(activity)) {
            enteredInner = true;
        }
        aliveCount++;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        aliveCount--;
        if (attached && aliveCount <= 0 && enteredInner && !launcherEntered
                && activity.isFinishing() && isInnerPage(activity) && !(activity instanceof MainActivity)) {
            Logger.debug("inner guide -> main page, from " + activity.getClass().getSimpleName(), new Object[0]);
            Intent intent = new Intent(application, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(intent);
            stop();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
