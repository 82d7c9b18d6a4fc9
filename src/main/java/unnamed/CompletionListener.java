/*
 * Callback contract that receives a Lottie composition once loading completes.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;

public interface CompletionListener {
    void onComplete(LottieComposition composition);
}
