/*
 * Keyframe animation whose keyframe type and output type are both T. The keyframes are passed
 * straight to KeyframeAnimation.
 */
package unnamed;

import com.airbnb.lottie.value.Keyframe;
import java.util.List;

public abstract class BaseKeyframeAnimation<T> extends KeyframeAnimation<T, T> {

    public BaseKeyframeAnimation(List<? extends Keyframe<T>> keyframes) {
        super(keyframes);
    }
}
