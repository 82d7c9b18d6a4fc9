package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The app's activity lifecycle callbacks, registered by SdkInitializer: they log each page's
 * creation, resumption and end.
 */
public final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public static final AtomicReference<LifecycleCallbacks> INSTANCE = new AtomicReference<>(new LifecycleCallbacks());

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Logger.debug("created %s", activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Logger.debug("resumed %s", activity.getClass().getSimpleName());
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

    @Override
    public void onActivityDestroyed(Activity activity) {
        Logger.debug("destroyed %s", activity.getClass().getSimpleName());
    }
}
