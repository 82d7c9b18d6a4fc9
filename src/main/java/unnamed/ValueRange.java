/*
 * Keyframe range with start and end setters that report a boolean, and getters annotated to stay
 * within 0 to 1.
 */
package unnamed;

import com.airbnb.lottie.value.Keyframe;
import androidx.annotation.FloatRange;

public interface ValueRange<T> {
    boolean isEmpty();

    boolean setStart(float progress);

    @FloatRange(
            from = 0.0D,
            to = 1.0D
    )
    float getStart();

    boolean setEnd(float progress);

    @FloatRange(
            from = 0.0D,
            to = 1.0D
    )
    float getEnd();

    Keyframe<T> getKeyframes();
}
