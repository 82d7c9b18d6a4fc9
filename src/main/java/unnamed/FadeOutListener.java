package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.valtaza.mobile.wifi.WiFiSafeActivity;

/**
 * When the WiFi check's fade-out ends, plays its finish animation.
 */
public final class FadeOutListener extends AnimatorListenerAdapter {
    public final WiFiSafeActivity activity;

    public FadeOutListener(WiFiSafeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.playFinishAnimation();
    }
}
