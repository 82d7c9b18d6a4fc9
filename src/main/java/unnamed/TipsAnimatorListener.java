package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.os.Looper;

/**
 * Plays TipsBuilder's tip animators again from the first, a second after they have all played,
 * until the tips are cancelled or their page closes.
 */
public class TipsAnimatorListener extends AnimatorListenerAdapter {
    public final TipsBuilder builder;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean cancelled;

    public TipsAnimatorListener(TipsBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        handler.postDelayed(() -> {
            if (!cancelled && !builder.activity.isFinishing()) {
                animation.start();
            }
        }, 1000);
    }
}
