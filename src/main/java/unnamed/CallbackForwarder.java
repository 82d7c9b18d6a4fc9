package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;

public class CallbackForwarder implements Command {

    public final LottieDrawable dataSource;

    public CallbackForwarder(LottieDrawable LottieDrawable) {
        this.dataSource = LottieDrawable;
    }

    /**
     * The composition argument is ignored; every action just starts dataSource.
     */
    @Override
    public void onAction(LottieComposition s) {
        this.dataSource.start();
    }
}
