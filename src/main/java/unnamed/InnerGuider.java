package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

/**
 * 内部导流: when the app's pages were entered other than through the launcher activity (the
 * launch intent's), leaving the last of them leads the user into the app through the launcher
 * once.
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

    public static boolean isLauncherPage(Activity activity) {
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        return launch != null && activity.getComponentName().equals(launch.getComponent());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (isLauncherPage(activity)) {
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
                && activity.isFinishing() && isInnerPage(activity)) {
            Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
            if (intent != null) {
                Logger.debug("inner guide -> launcher, from " + activity.getClass().getSimpleName(), new Object[0]);
                application.startActivity(intent);
            }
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
