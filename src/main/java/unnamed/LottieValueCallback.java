package unnamed;

import com.airbnb.lottie.value.LottieFrameInfo;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

public class LottieValueCallback<T> {
  /**
   * One holder is reused for every getValueInternal call. A KeyframeState seen in getValue is
   * overwritten on the next call and should not be kept.
   */
  public final LottieFrameInfo<T> keyframeHolder = new LottieFrameInfo<>();
  @Nullable
  public T value = null;

  public LottieValueCallback(@Nullable T staticValue) {
    this.value = staticValue;
  }

  /**
   * Override this to return the value at the given linear progress into the current frame.
   * For example, if you knew that this method will return the same value every time, you could
   * ignore linearProgress and simply return that value.
   */
  @Nullable
  public T getValue(LottieFrameInfo<T> keyframeState) {
    // By default the state is ignored and the constructor value is returned, which may be null.
    return value;
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public final void setAnimation(@Nullable KeyframeAnimation<?, ?> wrapper) {
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  @Nullable
  public final T getValueInternal(
      float startFrame, float endFrame, T startValue, T endValue, float linearKeyframeProgress,
      float interpolatedKeyframeProgress, float overallProgress) {
    keyframeHolder.set(startFrame, endFrame, startValue, endValue,
        linearKeyframeProgress, interpolatedKeyframeProgress, overallProgress);
    return getValue(keyframeHolder);
  }
}
