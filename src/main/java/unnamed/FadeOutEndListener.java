package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.valtaza.mobile.cooling.CoolingFragment;
import com.valtaza.mobile.speed.SpeedUpActivity;

/**
 * When the shrink-away of the counting figure ends, the page's finish animation starts.
 */
public final class FadeOutEndListener extends AnimatorListenerAdapter {
    public SpeedUpActivity activity;
    public CoolingFragment fragment;

    public FadeOutEndListener(SpeedUpActivity activity) {
        this.activity = activity;
    }

    public FadeOutEndListener(CoolingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (activity != null) {
            activity.showFinishAnimation();
        } else {
            fragment.showFinishAnim();
        }
    }
}
