package unnamed;

import com.airbnb.lottie.value.Keyframe;

/**
 * The ValueRange of an animation without keyframes: it never changes and has no keyframe.
 */
public final class EmptyKeyframeHolder<T> implements ValueRange<T> {
    public EmptyKeyframeHolder(Object unused) {
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public boolean setStart(float progress) {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public float getStart() {
        return 1f;
    }

    @Override
    public boolean setEnd(float progress) {
        return false;
    }

    @Override
    public float getEnd() {
        return 0f;
    }

    @Override
    public Keyframe<T> getKeyframes() {
        throw new IllegalStateException("not implemented");
    }
}
