/*
 * When the watched animation ends, updates a SpeedMarketFragment in turn: it stops the scan
 * animation, enables the speed button and starts its zoom, hides the header scan image and plays
 * the bubble Lottie animation.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.byteww.llqql.R;
import com.valtaza.common.widget.ZoomButton;
import com.valtaza.mobile.main.SpeedMarketFragment;

import kotlin.jvm.internal.Intrinsics;

public final class NumberAnimatorListener extends AnimatorListenerAdapter {

    public final SpeedMarketFragment fragment;

    public NumberAnimatorListener(SpeedMarketFragment speedMarketFragment) {
        this.fragment = speedMarketFragment;
    }

    @Override // android.animation.AnimatorListenerAdapter
    public void onAnimationEnd(Animator animation) {
        this.fragment.scanAnim.cancel();
        // The button is required: checkNotNullExpressionValue throws NullPointerException if the
        // lookup returns null. The header image may be missing and is hidden only when found.
        Button btn_main_speed_market_speed = (ZoomButton) this.fragment.findCachedView(R.id.btn_main_speed_market_speed);
        Intrinsics.checkNotNullExpressionValue(btn_main_speed_market_speed,
                "btn_main_speed_market_speed");
        btn_main_speed_market_speed.setEnabled(true);
        ((ZoomButton) this.fragment.
                findCachedView(R.id.btn_main_speed_market_speed)).startZoom();
        ImageView iv_main_speed_market_header_scan =
                (ImageView) this.fragment.findCachedView(R.id.iv_main_speed_market_header_scan);
        if (iv_main_speed_market_header_scan != null) {
            iv_main_speed_market_header_scan.setVisibility(View.GONE);
        }
        ((LottieAnimationView) this.fragment.
                findCachedView(R.id.lav_main_speed_market_bubble)).playAnimation();
    }
}
