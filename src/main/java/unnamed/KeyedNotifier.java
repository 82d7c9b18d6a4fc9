/*
 * Command that, when run, sets the target drawable's minimum frame from the stored key string. The
 * composition passed to onAction is not used.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;

public class KeyedNotifier implements Command {

    public final LottieDrawable target;
    public final String key;

    public KeyedNotifier(LottieDrawable target, String key) {
        this.target = target;
        this.key = key;
    }

    @Override
    public void onAction(LottieComposition composition) {
        target.setMinFrame(key);
    }
}
