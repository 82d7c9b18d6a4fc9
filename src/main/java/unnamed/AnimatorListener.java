/*
 * Animator update listener that copies the owning drawable's current animated progress into its
 * progress target on every animator tick.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;
import android.animation.ValueAnimator;

public class AnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final LottieDrawable owner;

    public AnimatorListener(LottieDrawable owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The progress target can be absent, and then the tick does nothing.
        if (LottieDrawable.getProgressTarget(this.owner) != null) {
            LottieDrawable.getProgressTarget(this.owner).setProgress(LottieDrawable.getAnimator(this.owner).getAnimatedProgress());
        }

    }
}
