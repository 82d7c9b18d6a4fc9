/*
 * Deferred action that, when run, sets the drawable's minimum progress to the stored value; the
 * composition passed to onAction is ignored.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;

/**
 * Applies a float value to a target.
 */
public class ValueCommand implements Command {
    public final LottieDrawable target;
    public final float value;

    public ValueCommand(LottieDrawable target, float value) {
        this.target = target;
        this.value = value;
    }

    @Override
    public void onAction(LottieComposition composition) {
        target.setMinProgress(value);
    }
}
