package unnamed;

import java.util.List;

/**
 * Builds the scale animation from the parsed scale keyframes.
 */
public class KeyframeAnimationFactory extends KeyframeValueHolder<ScaleXy, ScaleXy> {
    public KeyframeAnimationFactory(List<Keyframe<ScaleXy>> keyframes) {
        super(keyframes);
    }

    @Override
    public KeyframeAnimation<ScaleXy, ScaleXy> createAnimation() {
        return new VectorKeyframeAnimation(this.keyframes);
    }
}
