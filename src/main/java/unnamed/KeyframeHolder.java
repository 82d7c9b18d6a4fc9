/*
 * Tracks which keyframe in a non-empty list covers the current animation progress. It caches the
 * current keyframe and the last progress seen, so callers can skip recomputing unchanged values.
 * setEnd moves the current keyframe when progress leaves it. setStart reports whether the same
 * keyframe and progress have already been seen, and records them when they haven't.
 */
package unnamed;

import com.airbnb.lottie.value.Keyframe;
import androidx.annotation.NonNull;

import java.util.List;

public final class KeyframeHolder<T> implements ValueRange<T> {
    public final List<? extends Keyframe<T>> keyframes;
    @NonNull
    public Keyframe<T> currentKeyframe;
    public Keyframe<T> lastKeyframe = null;
    public float lastProgress = -1.0F;

    public KeyframeHolder(List<? extends Keyframe<T>> keyframes) {
        this.keyframes = keyframes;
        // The list must not be empty: findKeyframe reads its last element, and an empty list
        // throws.
        this.currentKeyframe = this.findKeyframe(0.0F);
    }

    @Override
    @NonNull
    public Keyframe<T> getKeyframes() {
        return this.currentKeyframe;
    }

    @Override
    public boolean setEnd(float progress) {
        // Staying inside the current keyframe needs an update only if that keyframe animates;
        // moving to another keyframe always needs one.
        if (this.currentKeyframe.containsProgress(progress)) {
            return !this.currentKeyframe.isStatic();
        } else {
            this.currentKeyframe = this.findKeyframe(progress);
            return true;
        }
    }

    public final Keyframe<T> findKeyframe(float progress) {
        List<? extends Keyframe<T>> keyframes = this.keyframes;
        // Progress at or past the last keyframe's start returns that keyframe directly; with
        // keyframes starting at 0, 0.5 and 0.8, a progress of 0.9 returns the third.
        Keyframe<T> keyframe = keyframes.get(keyframes.size() - 1);
        if (progress >= keyframe.getStartProgress()) {
            return keyframe;
        } else {
            // Middle keyframes are scanned from the back, skipping the current one; when none
            // matches, the first keyframe is returned.
            for(int i = this.keyframes.size() - 2; i >= 1; --i) {
                keyframe = this.keyframes.get(i);
                if (this.currentKeyframe != keyframe && keyframe.containsProgress(progress)) {
                    return keyframe;
                }
            }

            return this.keyframes.get(0);
        }
    }

    @Override
    public boolean setStart(float progress) {
        // A repeat of the same keyframe and progress returns true and leaves the cache as it is.
        if (this.lastKeyframe == this.currentKeyframe && this.lastProgress == progress) {
            return true;
        } else {
            this.lastKeyframe = this.currentKeyframe;
            this.lastProgress = progress;
            return false;
        }
    }

    @Override
    public float getStart() {
        List<? extends Keyframe<T>> keyframes = this.keyframes;
        return keyframes.get(keyframes.size() - 1).getEndProgress();
    }

    @Override
    public float getEnd() {
        return this.keyframes.get(0).getStartProgress();
    }

    @Override
    public boolean isEmpty() {
        return false;
    }
}
