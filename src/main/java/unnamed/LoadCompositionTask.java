/*
 * Callable that loads a Lottie composition from a raw resource, preferring the weakly held context
 * and falling back to the strongly held one once the weak reference has been cleared.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.LottieCompositionFactory;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

public class LoadCompositionTask implements Callable<LottieResult<LottieComposition>> {
    public final int resId;
    public final Context fallbackContext;
    public final WeakReference contextRef;

    public LoadCompositionTask(WeakReference contextRef, Context fallbackContext, int resId) {
        this.contextRef = contextRef;
        this.fallbackContext = fallbackContext;
        this.resId = resId;
    }

    @Override
    public LottieResult<LottieComposition> call() {
        Context context = (Context) this.contextRef.get();
        if (context == null) {
            context = this.fallbackContext;
        }
        // fromRawResSync blocks whichever thread runs call() until the resource is parsed.
        return LottieCompositionFactory.fromRawResSync(context, this.resId);
    }
}
