package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.sofo.ttclean.R;
import com.valtaza.mobile.speed.SpeedUpActivity;

/**
 * Once the finish block of the boost page is fully shown, its trophy animation plays.
 */
public final class AnimEndListener extends AnimatorListenerAdapter {
    public final SpeedUpActivity activity;

    public AnimEndListener(SpeedUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        LottieAnimationView finishAnim = activity.findViewById(R.id.lav_common_finish_anim);
        finishAnim.playAnimation();
    }
}
