package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import com.byteww.llqql.R;
import com.valtaza.mobile.wifi.WiFiHWOptActivity;

/**
 * Fades the hardware optimisation's loading animation with the animator's value.
 */
public final class HWOptFadeOutUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final WiFiHWOptActivity activity;

    public HWOptFadeOutUpdateListener(WiFiHWOptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        View view = activity._$_findCachedViewById(R.id.lav_wifi_hw_opt);
        if (view != null) {
            view.setAlpha((Float) animation.getAnimatedValue());
        }
    }
}
