package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.byteww.llqql.R;
import com.valtaza.mobile.cooling.CoolingFragment;

/**
 * Once the cooling finish block is shown, its animation plays; its end opens the result page.
 */
public final class ShowEndListener extends AnimatorListenerAdapter {
    public final CoolingFragment fragment;

    public ShowEndListener(CoolingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        View view = fragment.getView();
        if (view == null) {
            return;
        }
        LottieAnimationView finishAnim = view.findViewById(R.id.lav_cooling_finish_anim);
        finishAnim.playAnimation();
    }
}
