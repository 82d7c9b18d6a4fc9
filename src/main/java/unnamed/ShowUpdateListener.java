package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import com.byteww.llqql.R;
import com.valtaza.mobile.cooling.CoolingFragment;

/**
 * Grows and fades in the cooling finish block as the value runs from 0 to 1.
 */
public final class ShowUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CoolingFragment fragment;

    public ShowUpdateListener(CoolingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        View view = fragment.getView();
        if (view == null) {
            return;
        }
        float value = (Float) animation.getAnimatedValue();
        View finishView = view.findViewById(R.id.csl_cooling_finish_anim);
        finishView.setAlpha(value);
        finishView.setScaleX(value);
        finishView.setScaleY(value);
    }
}
