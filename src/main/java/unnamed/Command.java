/*
 * Callback that receives a loaded Lottie composition in onAction.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;

public interface Command {
  void onAction(LottieComposition comp);
}
