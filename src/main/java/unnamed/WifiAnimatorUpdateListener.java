package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import com.sofo.ttclean.R;
import com.valtaza.mobile.wifi.WiFiMainFragment;

/**
 * Shows the WiFi tab's score as it is animated.
 */
public final class WifiAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final WiFiMainFragment fragment;
    public final long duration;

    public WifiAnimatorUpdateListener(WiFiMainFragment fragment, long duration) {
        this.fragment = fragment;
        this.duration = duration;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        View root = fragment.getView();
        TextView score = root == null ? null : root.findViewById(R.id.tv_wifi_style2_score);
        if (score != null) {
            score.setText(String.valueOf(animation.getAnimatedValue()));
        }
    }
}
