package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Plays TipsBuilder's tip animators again from the first once they have all played, until the
 * tips are cancelled.
 */
public class TipsAnimatorListener extends AnimatorListenerAdapter {
    public final TipsBuilder builder;
    public boolean cancelled;

    public TipsAnimatorListener(TipsBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!cancelled) {
            animation.start();
        }
    }
}
