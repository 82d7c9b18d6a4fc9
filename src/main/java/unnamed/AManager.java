package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.valtaza.mobile.library.base.BaseApplication;

/**
 * Knows the activity on top, which some platforms need when an ad object is made.
 */
public final class AManager implements Application.ActivityLifecycleCallbacks {
    public static AManager instance;
    public Application application;
    public Activity activity;

    /**
     * Follows the activities of the running application from the first call on.
     */
    public static synchronized AManager getInstance() {
        if (instance == null) {
            instance = new AManager();
        }
        Application app = (Application) BaseApplication.getAppContext();
        if (app != null && app != instance.application) {
            app.registerActivityLifecycleCallbacks(instance);
            instance.application = app;
        }
        return instance;
    }

    public Activity getActivity() {
        return activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        this.activity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.activity = activity;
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
        if (this.activity == activity) {
            this.activity = null;
        }
    }
}
