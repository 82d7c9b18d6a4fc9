/*
 * Holds scale keyframes and wraps the same keyframe list in a new VectorKeyframeAnimation each
 * time createAnimation is called.
 */
package unnamed;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.ScaleXY;
import java.util.List;

public class KeyframeAnimationFactory extends KeyframeValueHolder<ScaleXY, ScaleXY> {
    public KeyframeAnimationFactory(List<Keyframe<ScaleXY>> keyframes) {
        super(keyframes);
    }

    @Override
    public KeyframeAnimation<ScaleXY, ScaleXY> createAnimation() {
        return new VectorKeyframeAnimation(this.keyframes);
    }
}
