/*
 * Integer-valued keyframe animation whose createAnimation passes the keyframes it holds to a new
 * SimpleKeyframeAnimation.
 */
package unnamed;

import com.airbnb.lottie.value.Keyframe;
import java.util.List;

public class IntegerKeyframeAnimation extends ValueKeyframeAnimation<Integer, Integer> {

    public IntegerKeyframeAnimation(List<Keyframe<Integer>> list) {
        super(list);
    }

    @Override
    public KeyframeAnimation<Integer, Integer> createAnimation() {
        return new SimpleKeyframeAnimation(keyframes);
    }
}
