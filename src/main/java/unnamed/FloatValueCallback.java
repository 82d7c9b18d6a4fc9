/*
 * Command that sets the drawable's progress to the stored value when run; the composition passed
 * to onAction is not used.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;

public class FloatValueCallback implements Command {

    public final LottieDrawable target;
    public final float value;

    public FloatValueCallback(LottieDrawable target, float value) {
        this.target = target;
        this.value = value;
    }

    @Override
    public void onAction(LottieComposition composition) {
        target.setProgress(value);
    }
}
