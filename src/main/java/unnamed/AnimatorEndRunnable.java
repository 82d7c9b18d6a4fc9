package unnamed;

import android.animation.Animator;

/**
 * Runs the given animator once more; posted with a delay between two icon cycles.
 */
public final class AnimatorEndRunnable implements Runnable {
    public final Animator animator;

    public AnimatorEndRunnable(Animator animator) {
        this.animator = animator;
    }

    @Override
    public void run() {
        if (animator != null) {
            animator.start();
        }
    }
}
