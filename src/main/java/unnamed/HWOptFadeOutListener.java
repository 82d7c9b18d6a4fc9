package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.valtaza.mobile.wifi.WiFiHWOptActivity;

/**
 * When the loading animation has faded out, plays the finish animation.
 */
public final class HWOptFadeOutListener extends AnimatorListenerAdapter {
    public final WiFiHWOptActivity activity;

    public HWOptFadeOutListener(WiFiHWOptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.playFinishAnimation();
    }
}
