package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import com.sofo.ttclean.R;
import com.valtaza.mobile.speed.SpeedUpActivity;

/**
 * Grows and fades in the finish block of the boost page as the value runs from 0 to 1.
 */
public final class FinishAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SpeedUpActivity activity;

    public FinishAnimUpdateListener(SpeedUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        View finishView = activity.findViewById(R.id.csl_common_finish_anim);
        finishView.setAlpha(value);
        finishView.setScaleX(value);
        finishView.setScaleY(value);
    }
}
