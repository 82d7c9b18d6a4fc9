package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieCompositionFactory;

/**
 * On any result, removes the entry for key from the LottieCompositionFactory cache.
 */
public class CacheRemovalCallback implements LottieListener<LottieComposition> {

    public final String key;

    public CacheRemovalCallback(String key) {
        this.key = key;
    }

    @Override
    public void onResult(LottieComposition result) {
        LottieCompositionFactory.getCache().remove(key);
    }
}
