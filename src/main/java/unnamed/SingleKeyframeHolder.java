package unnamed;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * The ValueRange of an animation with exactly one keyframe.
 */
public final class SingleKeyframeHolder<T> implements ValueRange<T> {
    public final Keyframe<T> keyframe;
    public float lastProgress = -1f;

    public SingleKeyframeHolder(List<? extends Keyframe<T>> keyframes) {
        this.keyframe = keyframes.get(0);
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public boolean setStart(float progress) {
        if (lastProgress == progress) {
            return true;
        }
        lastProgress = progress;
        return false;
    }

    @Override
    public float getStart() {
        return keyframe.getEndProgress();
    }

    @Override
    public boolean setEnd(float progress) {
        return !keyframe.isStatic();
    }

    @Override
    public float getEnd() {
        return keyframe.getStartProgress();
    }

    @Override
    public Keyframe<T> getKeyframes() {
        return keyframe;
    }
}
