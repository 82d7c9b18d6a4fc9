package unnamed;

import android.animation.TypeEvaluator;

/**
 * Counts a size in bytes from one value to another along the animation's fraction, for the
 * counting numbers of the clean and boost pages.
 */
public class MemorySizeEvaluator implements TypeEvaluator<Long> {
    @Override
    public Long evaluate(float fraction, Long startValue, Long endValue) {
        return (long) (startValue + (double) fraction * (endValue - startValue));
    }
}
