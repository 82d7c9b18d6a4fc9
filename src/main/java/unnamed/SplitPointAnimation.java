/*
 * An empty keyframe list goes to the base class because the values come from the two axis
 * animations. setProgress is the only place the shared point changes.
 */
package unnamed;

import android.graphics.PointF;

import java.util.Collections;

/**
 * 一个点由x和y两个动画分别驱动，结果复用同一个PointF。
 */
public class SplitPointAnimation extends KeyframeValueAnimation<PointF, PointF> {

  public final PointF point = new PointF();
  public final KeyframeValueAnimation<Float, Float> xAnimation;
  public final KeyframeValueAnimation<Float, Float> yAnimation;

  public SplitPointAnimation(KeyframeValueAnimation<Float, Float> xAnimation, KeyframeValueAnimation<Float, Float> yAnimation) {
    super(Collections.<AnimationKeyframe<PointF>>emptyList());

    this.xAnimation = xAnimation;
    this.yAnimation = yAnimation;

    // Runs once in the constructor so the point holds valid coordinates before anything reads it.
    setProgress(getProgress());
  }

  @Override
  public void setProgress(float progress) {
    this.xAnimation.setProgress(progress);
    this.yAnimation.setProgress(progress);

    // Every getValue returns this same object, so a caller that keeps it sees it change on the
    // next setProgress.
    point.set(xAnimation.getValue(), yAnimation.getValue());

    // Listeners run only after both coordinates are updated, so they never see a half-set point.
    for (int i = 0; i < listeners.size(); i++) {
      listeners.get(i).onValueChanged();
    }
  }

  @Override
  public PointF getValue() {
    return computeValue(null, 0);
  }

  @Override
  public PointF computeValue(AnimationKeyframe<PointF> keyframe, float keyframeProgress) {
    return point;
  }
}
