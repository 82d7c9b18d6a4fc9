/*
 * Command that calls flush on the LottieDrawable given at construction, ignoring the composition
 * it receives.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;

public class EventForwarder implements Command {
    public final LottieDrawable controller;

    public EventForwarder(LottieDrawable controller) {
        this.controller = controller;
    }

    @Override // unnamed.Command
    public void onAction(LottieComposition item) {
        this.controller.flush();
    }
}
