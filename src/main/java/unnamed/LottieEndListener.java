package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.valtaza.mobile.speed.SpeedUpActivity;

/**
 * The end of the boost page's trophy animation opens the result page.
 */
public final class LottieEndListener extends AnimatorListenerAdapter {
    public final SpeedUpActivity activity;

    public LottieEndListener(SpeedUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.jumpToFinishPage();
    }
}
