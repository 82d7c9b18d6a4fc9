package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import com.byteww.llqql.R;
import com.valtaza.mobile.wifi.WiFiSafeActivity;

/**
 * Fades the WiFi check's rotating circle with the animator's value.
 */
public final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final WiFiSafeActivity activity;

    public AlphaUpdateListener(WiFiSafeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        View circle = activity._$_findCachedViewById(R.id.iv_wifi_safe_circle);
        if (circle != null) {
            circle.setAlpha((Float) animation.getAnimatedValue());
        }
    }
}
