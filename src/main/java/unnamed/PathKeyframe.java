/*
 * Lottie point keyframe that also holds a Path from its start value to its end value, shaped by
 * the wrapped keyframe's control points pathCp1 and pathCp2. The constructor copies the given
 * keyframe's values and frames, then builds the path once.
 */
package unnamed;

import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.value.Keyframe;
import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.Nullable;

public class PathKeyframe extends Keyframe<PointF> {
  public final Keyframe<PointF> keyframe;
  @Nullable
  public Path path;

  public PathKeyframe(LottieComposition composition, Keyframe<PointF> keyframe) {
    super(composition, keyframe.startValue, keyframe.endValue, keyframe.interpolator, keyframe.startFrame, keyframe.endFrame);
    this.keyframe = keyframe;
    updatePath();
  }

  /**
   * Rebuilds the path from the start and end values, unless both points are equal.
   */
  public void updatePath() {
    // When end is null or equals start, path keeps its prior value. That value is null right after
    // construction, so getPath returns null for such keyframes.
    boolean endPointEqualsStartPoint = endValue != null && startValue != null && startValue.equals(endValue.x, endValue.y);
    if (endValue != null && !endPointEqualsStartPoint) {
      path = Utils.createPath(startValue, endValue, keyframe.pathCp1, keyframe.pathCp2);
    }
  }

  @Nullable
  public Path getPath() {
    return path;
  }
}
