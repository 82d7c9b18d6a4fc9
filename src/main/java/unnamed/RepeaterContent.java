/*
 * A Lottie repeater that draws the shape contents before it in its group several times, moving
 * each copy by a per-copy transform and fading it between a start and an end opacity.
 * absorbContents must run first, because it moves those earlier contents into the ContentGroup
 * that getPath, drawRepeated, getBounds and setContents all use. The copy count, offset and
 * transform are keyframe animations added to the layer, and this object registers as their
 * listener.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.animation.keyframe.TransformKeyframeAnimation;
import com.airbnb.lottie.animation.content.DrawingContent;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.value.LottieValueCallback;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public class RepeaterContent implements DrawingContent, ShapeContent, BaseKeyframeAnimation.AnimationListener, ContentNode {
  /**
   * Scratch matrix and path reused on every call; getPath returns this same Path instance, and the
   * next call overwrites it.
   */
  public final Matrix matrix = new Matrix();
  public final Path path = new Path();
  public final LottieDrawable drawable;
  public final BaseLayer layer;

  public final String name;
  public final boolean hidden;

  public final KeyframeAnimation<Float, Float> copies;
  public final KeyframeAnimation<Float, Float> offset;
  public final TransformKeyframeAnimation transform;
  @Nullable public ContentGroup contentGroup;

  public RepeaterContent(
      LottieDrawable drawable, BaseLayer layer, RepeaterModel strokeContent) {
    this.drawable = drawable;
    this.layer = layer;
    this.name = strokeContent.getName();
    this.hidden = strokeContent.isHidden();

    // The copy count comes from the model's getLineColor animation, the offset from getLineWidth,
    // and the per-copy transform from getDashPattern.
    copies = strokeContent.getLineColor().createAnimation();
    layer.addAnimation(copies);
    copies.addUpdateListener(this);

    offset = strokeContent.getLineWidth().createAnimation();
    layer.addAnimation(offset);
    offset.addUpdateListener(this);

    transform = strokeContent.getDashPattern().createAnimation();
    transform.addAnimationsToLayer(layer);
    transform.addListener(this);
  }

  @Override
  public void absorbContents(ListIterator<Content> contents) {
    // Runs only once; later calls keep the group built the first time.
    if (contentGroup != null) {
      return;
    }

    // Move backwards to our position.
    while (contents.hasPrevious() && contents.previous() != this) {}

    // Remove and store all of the contents before us bottom-most content to top-most
    List<Content> contentsBefore = new ArrayList<>();
    // previous() yields the nearest content first, so the collected list runs top-most first.
    // Reversing it gives the ContentGroup bottom-most first.
    while (contents.hasPrevious()) {
      contentsBefore.add(contents.previous());
      contents.remove();
    }
    Collections.reverse(contentsBefore);

    contentGroup = new ContentGroup(drawable, layer, "Repeater", hidden, contentsBefore, null);
  }

  @Override
  public Path getPath() {
    Path contentPath = contentGroup.getPath();
    path.reset();
    float copies = this.copies.getValue();
    float offset = this.offset.getValue();

    // The fractional part of copies is dropped, and each copy index is shifted by offset. Example:
    // copies 3.7 and offset 0.5 give indices 2, 1, 0, which use matrices for 2.5, 1.5 and 0.5.
    // Copies below 1 add nothing and leave an empty path.
    for (int i = (int) copies - 1; i >= 0; i--) {
      matrix.set(transform.getMatrixForRepeater(i + offset));
      path.addPath(contentPath, matrix);
    }

    return path;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    contentGroup.addContentsTo(contentsBefore, contentsAfter);
  }

  @Override
  public void drawRepeated(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    float copies = this.copies.getValue();
    float offset = this.offset.getValue();
    // Opacities are percentages, so 100 becomes 1.0.
    float startOpacity = (Float) transform.getStartOpacity().getValue() / 100f;
    float endOpacity = (Float) transform.getEndOpacity().getValue() / 100f;

    // Copies are drawn from the highest index down, so copy 0 lands on top. Alpha moves from start
    // toward end by i / copies: with copies 4, start 100 and end 0, copy 3 gets 0.25 and copy 0
    // gets 1.0. At parentAlpha 255, copy 3 draws at (int) 63.75 = 63.
    for (int i = (int) copies - 1; i >= 0; i--) {
      matrix.set(parentMatrix);
      matrix.preConcat(this.transform.getMatrixForRepeater(i + offset));
      float alpha = MiscUtils.lerpFloat(startOpacity, endOpacity, i / copies);

      contentGroup.draw(canvas, matrix, (int) (parentAlpha * alpha));
    }
  }

  @Override
  public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
    // Bounds come from the group alone, without the repeated transforms.
    contentGroup.getBounds(outBounds, parentMatrix, applyParents);
  }

  @Override
  public void invalidate() {
    drawable.invalidateSelf();
  }

  @Override
  public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator,
      KeyPath currentPartialKeyPath) {
    MiscUtils.addResolvedKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
  }

  @Override
  public <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
    // Transform properties are tried first. Of the rest, only copies and offset are accepted, and
    // other properties are ignored.
    if (transform.applyValueCallback(property, callback)) {
      return;
    }

    if (property == LottieProperty.REPEATER_COPIES) {
      copies.setValueCallback((LottieValueCallback<Float>) callback);
    } else if (property == LottieProperty.REPEATER_OFFSET) {
      offset.setValueCallback((LottieValueCallback<Float>) callback);
    }
  }
}
