package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.valtaza.mobile.wifi.WiFiStyle2OptActivity;

/**
 * When the boost's main animation ends, plays its finish animation.
 */
public final class MainAnimationListener extends AnimatorListenerAdapter {
    public final WiFiStyle2OptActivity activity;

    public MainAnimationListener(WiFiStyle2OptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.playFinishAnimation();
    }
}
