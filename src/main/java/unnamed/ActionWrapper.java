/*
 * Defers adding a value callback to a Lottie drawable. The target, key path, property and callback
 * are captured at construction, and onAction later registers them on the target, ignoring the
 * composition it is passed.
 */
package unnamed;

import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;

public class ActionWrapper implements Command {
   public final LottieDrawable target;
   public final KeyPath request;
   public final Object argument;
   public final LottieValueCallback callback;

   public ActionWrapper(LottieDrawable target, KeyPath request, Object argument, LottieValueCallback callback) {
      this.target = target;
      this.request = request;
      this.argument = argument;
      this.callback = callback;
   }

   @Override
   public void onAction(LottieComposition composition) {
      this.target.addValueCallback(this.request, this.argument, this.callback);
   }
}
