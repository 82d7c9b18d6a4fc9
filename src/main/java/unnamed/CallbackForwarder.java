package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;

public class CallbackForwarder implements Command {

    public final LottieDrawable drawable;

    public CallbackForwarder(LottieDrawable drawable) {
        this.drawable = drawable;
    }

    /**
     * The composition argument is ignored; every action just starts drawable.
     */
    @Override
    public void onAction(LottieComposition composition) {
        this.drawable.start();
    }
}
