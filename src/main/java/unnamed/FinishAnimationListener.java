package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.valtaza.mobile.wifi.WiFiOptFinishActivity;
import com.valtaza.mobile.wifi.WiFiStyle2OptActivity;

/**
 * When the boost's finish animation ends, raises the stored score, opens the result page (boost
 * type) and closes the boost.
 */
public final class FinishAnimationListener extends AnimatorListenerAdapter {
    public final WiFiStyle2OptActivity activity;

    public FinishAnimationListener(WiFiStyle2OptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.updateScore();
        WiFiOptFinishActivity.Companion.start(activity, WiFiOptFinishActivity.WIFI_FINISH_TYPE1, true,
                activity.getPageCode(), activity.getPageCode());
        activity.finish();
    }
}
