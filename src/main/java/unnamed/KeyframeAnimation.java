/*
 * Base class for keyframe-driven animated values. Callers push progress through setProgress, which
 * clamps it against the keyframe bounds and notifies listeners when the keyframe holder reports a
 * change. They then read getValue, which runs progress through the current keyframe's interpolator
 * and either reuses the cached value or asks the subclass's computeValue for a new one. Keyframe
 * lookups go to a ValueRange chosen by list size. An optional LottieValueCallback is linked back
 * to this animation.
 */
package unnamed;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.L;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public abstract class KeyframeAnimation<K, A> {

    /**
     * Last result of computeValue, returned unchanged while no value callback is set and
     * keyframes.setStart reports true; it is null until first computed.
     */
    @Nullable
    public A cachedValue;
    @Nullable
    public LottieValueCallback<A> valueCallback;
    /**
     * Despite its name, this caches keyframes.getEnd() for getEndProgress; -1 means the value has
     * not been read yet.
     */
    public float cachedStartProgress;
    public float progress;
    /**
     * Despite its name, this caches keyframes.getStart() for getStartProgress; -1 means not yet
     * read. Nothing in this class resets either cache, so the bounds are read only once.
     */
    public float cachedEndProgress;
    public final ValueRange<K> keyframes;
    /**
     * Once finish sets this, getLinearProgress returns 0; nothing in this class clears it.
     */
    public boolean finished;
    public final List<BaseKeyframeAnimation.AnimationListener> listeners;

    public KeyframeAnimation(List<? extends Keyframe<K>> list) {
        this.listeners = new ArrayList<BaseKeyframeAnimation.AnimationListener>(1);
        this.finished = false;
        this.progress = 0.0F;
        this.cachedValue = null;
        this.cachedStartProgress = -1.0F;
        this.cachedEndProgress = -1.0F;
        this.keyframes = createKeyframeList(list);
    }

    public void addUpdateListener(BaseKeyframeAnimation.AnimationListener e) {
        this.listeners.add(e);
    }

    @FloatRange(from = 0.0D, to = 1.0D)
    public float getStartProgress() {
        if (this.cachedEndProgress == -1.0F) {
            this.cachedEndProgress = this.keyframes.getStart();
        }

        return this.cachedEndProgress;
    }

    /**
     * A static keyframe yields 0 without consulting its interpolator; otherwise the keyframe's
     * interpolator reshapes the linear progress.
     */
    public float getInterpolatedProgress() {
        Keyframe<K> keyframe = this.getCurrentKeyframe();
        if (keyframe.isStatic()) {
            return 0.0F;
        } else {
            return keyframe.interpolator.getInterpolation(this.getLinearProgress());
        }
    }

    /**
     * Position of progress within the current keyframe. For example, a keyframe spanning 0.2 to
     * 0.6 with progress 0.4 gives (0.4 - 0.2) / (0.6 - 0.2) = 0.5. A finished animation or a
     * static keyframe gives 0.
     */
    public float getLinearProgress() {
        if (this.finished) {
            return 0.0F;
        } else {
            Keyframe<K> keyframe = this.getCurrentKeyframe();
            return keyframe.isStatic() ? 0.0F : (this.progress - keyframe.getStartProgress()) / (keyframe.getEndProgress() - keyframe.getStartProgress());
        }
    }

    public float getProgress() {
        return this.progress;
    }

    @FloatRange(from = 0.0D, to = 1.0D)
    public final float getEndProgress() {
        if (this.cachedStartProgress == -1.0F) {
            this.cachedStartProgress = this.keyframes.getEnd();
        }

        return this.cachedStartProgress;
    }

    /**
     * A value callback always forces recomputation. Without one, the cached value is returned
     * whenever keyframes.setStart(interpolatedProgress) returns true.
     */
    public A getValue() {
        float interpolatedProgress = this.getInterpolatedProgress();
        if (this.valueCallback == null && this.keyframes.setStart(interpolatedProgress)) {
            return this.cachedValue;
        } else {
            Keyframe<K> keyframe = this.getCurrentKeyframe();
            this.cachedValue = this.computeValue(keyframe, interpolatedProgress);
            return this.cachedValue;
        }
    }

    public abstract A computeValue(Keyframe<K> keyframe, float f);

    public void notifyListeners() {
        for (int i = 0; i < this.listeners.size(); ++i) {
            this.listeners.get(i).onValueChanged();
        }

    }

    public void finish() {
        this.finished = true;
    }

    /**
     * An empty keyframe list ignores every call. Otherwise a value below getEndProgress() is
     * raised to it, a value above getStartProgress() is lowered to it, and only a changed value is
     * stored. Listeners fire only when keyframes.setEnd(v) returns true.
     */
    public void setProgress(@FloatRange(from = 0.0D, to = 1.0D) float v) {
        if (!this.keyframes.isEmpty()) {
            if (v < this.getEndProgress()) {
                v = this.getEndProgress();
            } else if (v > this.getStartProgress()) {
                v = this.getStartProgress();
            }

            if (v != this.progress) {
                this.progress = v;
                if (this.keyframes.setEnd(v)) {
                    this.notifyListeners();
                }
            }
        }
    }

    /**
     * Brackets the keyframe lookup with L.beginSection and L.endSection under the same label.
     */
    public Keyframe<K> getCurrentKeyframe() {
        L.beginSection("BaseKeyframeAnimation#getCurrentKeyframe");
        Keyframe<K> keyframe = this.keyframes.getKeyframes();
        L.endSection("BaseKeyframeAnimation#getCurrentKeyframe");
        return keyframe;
    }

    /**
     * The previous callback is unlinked with setAnimation(null) before the new one is linked to
     * this animation; passing null just detaches the old one.
     */
    public void setValueCallback(@Nullable LottieValueCallback<A> valueCallback) {
        if (this.valueCallback != null) {
            this.valueCallback.setAnimation((KeyframeAnimation) null);
        }

        this.valueCallback = valueCallback;
        if (valueCallback != null) {
            valueCallback.setAnimation(this);
        }

    }

    /**
     * Picks a holder by size: an empty list gets an EmptyKeyframeHolder, a single keyframe a
     * SingleKeyframeHolder, and two or more a KeyframeHolder.
     */
    public static <T> ValueRange<T> createKeyframeList(List<? extends Keyframe<T>> list) {
        if (list.isEmpty()) {
            return new EmptyKeyframeHolder<>(null);
        } else {
            return (ValueRange) (list.size() == 1 ? new SingleKeyframeHolder(list) : new KeyframeHolder(list));
        }
    }
}
