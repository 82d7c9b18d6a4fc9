package unnamed;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Ready-made animators for the power-saving page.
 */
public abstract class AnimatorHelper {

    /**
     * Turns the view round the given number of full turns, one second each, at a steady rate.
     */
    public static ObjectAnimator createRotateAnimator(View view, int turns) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f * turns);
        animator.setDuration(1000L * turns);
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }
}
