/*
 * Float keyframe animation. Each value comes from the registered value callback when it returns
 * non-null; otherwise it is linearly interpolated between the keyframe's start and end values.
 * getCurrentValue and computeValue both go through interpolateValue.
 */
package unnamed;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.utils.MiscUtils;
import java.util.List;

public class FloatKeyframeAnimation extends BaseKeyframeAnimation<Float> {
    public FloatKeyframeAnimation(List<Keyframe<Float>> keyframes) {
        super(keyframes);
    }

    public float interpolateValue(Keyframe<Float> keyframe, float keyframeProgress) {
        // Checked before the callback, so a keyframe without both values fails even when a
        // callback could supply one.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }

        if (valueCallback != null) {
            Float value =
                    (Float) valueCallback.getValueInternal(
                            keyframe.startFrame,
                            keyframe.endFrame.floatValue(),
                            keyframe.startValue,
                            keyframe.endValue,
                            keyframeProgress,
                            getLinearProgress(),
                            getProgress());
            if (value != null) {
                return value;
            }
        }

        // For example, start 10, end 20 and progress 0.25 give 10 + 0.25 * 10 = 12.5.
        return MiscUtils.lerp(keyframe.getStartValueFloat(), keyframe.getEndValueFloat(), keyframeProgress);
    }

    /**
     * Returns a primitive float, so reading the current value avoids the boxing that computeValue
     * adds.
     */
    public float getCurrentValue() {
        return interpolateValue(getCurrentKeyframe(), getInterpolatedProgress());
    }

    @Override
    public Float computeValue(Keyframe<Float> keyframe, float keyframeProgress) {
        return interpolateValue(keyframe, keyframeProgress);
    }
}
