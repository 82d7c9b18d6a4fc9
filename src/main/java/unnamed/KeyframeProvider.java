/*
 * Source of keyframes that can also build the animation running over them.
 */
package unnamed;

import java.util.List;

/**
 * 提供关键帧及其动画。
 */
public interface KeyframeProvider<K, A> {
  boolean isStatic();
  List<AnimationKeyframe<K>> getKeyframes();
  KeyframeValueAnimation<K, A> getAnimation();
}
