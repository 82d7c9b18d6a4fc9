package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the guide dialog's progress has run to its end, the dialog closes.
 */
public final class AnimationEndListener extends AnimatorListenerAdapter {

    public final DeepCleanGuideDialog dialog;

    public AnimationEndListener(DeepCleanGuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        dialog.dismiss();
    }
}
