package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.valtaza.mobile.wifi.WiFiHWOptActivity;
import com.valtaza.mobile.wifi.WiFiOptFinishActivity;

/**
 * When the finish animation ends, opens the optimisation result page (hardware type) and
 * closes the optimisation.
 */
public final class HWOptFinishAnimatorListener extends AnimatorListenerAdapter {
    public final WiFiHWOptActivity activity;

    public HWOptFinishAnimatorListener(WiFiHWOptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        WiFiOptFinishActivity.Companion.start(activity, WiFiOptFinishActivity.WIFI_FINISH_TYPE2, true,
                activity.getPageCode(), activity.getPageCode());
        activity.finish();
    }
}
