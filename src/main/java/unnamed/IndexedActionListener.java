/*
 * Command that, once a Lottie composition is delivered, moves the target drawable to the stored
 * frame index. The composition argument itself is not read.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;

public class IndexedActionListener implements Command{

    public final LottieDrawable target;


    public final int index;

    public IndexedActionListener(LottieDrawable target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void onAction(LottieComposition t) {
        this.target.setFrame(this.index);
    }
}
