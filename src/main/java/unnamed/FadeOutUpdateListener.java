package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import com.byteww.llqql.R;
import com.valtaza.mobile.cooling.CoolingFragment;

/**
 * Shrinks the cooling figure as the value runs from 1 to 0.
 */
public final class FadeOutUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CoolingFragment fragment;

    public FadeOutUpdateListener(CoolingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        View view = fragment.getView();
        if (view == null) {
            return;
        }
        float value = (Float) animation.getAnimatedValue();
        View numView = view.findViewById(R.id.csl_cooling_num);
        numView.setScaleX(value);
        numView.setScaleY(value);
    }
}
