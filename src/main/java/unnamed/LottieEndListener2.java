package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.valtaza.mobile.wifi.WiFiSafeActivity;
import com.valtaza.mobile.wifi.WiFiSafeFinishActivity;

/**
 * When the WiFi check's finish animation ends, opens its result page with the ping and the
 * measured speed, and closes the check.
 */
public final class LottieEndListener2 extends AnimatorListenerAdapter {
    public final WiFiSafeActivity activity;

    public LottieEndListener2(WiFiSafeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        WiFiSafeFinishActivity.Companion.start(activity, activity.pingText, activity.pingTime,
                activity.getPageCode(), activity.getPageCode());
        activity.finish();
    }
}
