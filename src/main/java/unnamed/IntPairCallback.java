/*
 * Deferred command holding a frame range; once onAction receives a composition it applies the two
 * stored ints as the LottieDrawable's minimum and maximum frame, without reading the composition.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;

public class IntPairCallback implements Command {
    public final LottieDrawable callbackTarget;
    public final int firstIndex;
    public final int secondIndex;

    public IntPairCallback(LottieDrawable floatSink, int first, int second) {
        this.callbackTarget = floatSink;
        this.firstIndex = first;
        this.secondIndex = second;
    }

    @Override
    public void onAction(LottieComposition composition) {
        callbackTarget.setMinAndMaxFrame(firstIndex, secondIndex);
    }
}
