package unnamed;

import android.animation.ValueAnimator;

public class AnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final FloatSink owner;

    public AnimatorListener(FloatSink owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // On every animation frame, pushes the animator's progress to the progress target; skipped
        // while no target is set.
        if (FloatSink.getProgressTarget(this.owner) != null) {
            FloatSink.getProgressTarget(this.owner).setProgress(FloatSink.getAnimator(this.owner).getAnimatedProgress());
        }

    }
}
