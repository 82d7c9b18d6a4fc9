package unnamed;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.sofo.ttclean.R;
import com.valtaza.mobile.wifi.WiFiStyle2Activity;

/**
 * Shows the WiFi score as it is animated.
 */
public final class ScoreAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final WiFiStyle2Activity activity;
    public final long duration;

    public ScoreAnimatorListener(WiFiStyle2Activity activity, long duration) {
        this.activity = activity;
        this.duration = duration;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        TextView score = activity.findViewById(R.id.tv_wifi_style2_score);
        if (score != null) {
            score.setText(String.valueOf(animation.getAnimatedValue()));
        }
    }
}
