/*
 * Lottie failure listener bound to one cache key; each error evicts that key from the shared
 * composition cache.
 */
package unnamed;

import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieCompositionFactory;

public class RemoveCacheCallback implements LottieListener<Throwable> {

    public final String key;

    public RemoveCacheCallback(String key) {
        this.key = key;
    }

    @Override
    public void onResult(Throwable t) {
        //出错时移除缓存
        LottieCompositionFactory.getCache().remove(key);
    }
}
