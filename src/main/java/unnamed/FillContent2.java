/*
 * Draws a Lottie fill. It collects the shape contents that come after it in its group, merges
 * their paths under the parent matrix, and paints them with an animated color and opacity. The
 * color and opacity animations are added to the layer and report changes back here. onValueChanged
 * then invalidates the drawable, so the next draw reads the new values. Value callbacks can
 * replace the color or opacity values, or add a color filter animation that is swapped in and out
 * of the layer.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.animation.content.DrawingContent;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.L;
import com.airbnb.lottie.value.LottieValueCallback;
import com.airbnb.lottie.animation.keyframe.ValueCallbackKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ColorKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class FillContent2 implements DrawingContent, BaseKeyframeAnimation.AnimationListener, ContentNode {

    public final Paint paint = new XfermodePaint(1);
    /**
     * Scratch path reused by both draw and getBounds. Each resets and rebuilds it, so no path
     * state survives between calls.
     */
    public final Path path = new Path();
    public final String name;
    public final boolean hidden;
    public final BaseLayer layer;
    /**
     * Filled only by setContents; these are the shapes this fill covers.
     */
    public final List<ShapeContent> contents = new ArrayList<>();
    public final LottieDrawable drawable;
    @Nullable
    public final KeyframeAnimation<Integer, Integer> colorAnimation;
    @Nullable
    public final KeyframeAnimation<Integer, Integer> opacityAnimation;
    @Nullable
    public KeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

    public FillContent2(LottieDrawable lottieDrawable, BaseLayer baseLayer, FillContent fillContent) {
        this.layer = baseLayer;
        this.name = fillContent.getName();
        this.hidden = fillContent.isHidden();
        this.drawable = lottieDrawable;
        // The color and opacity animations are created together or not at all. The path's fill
        // type is applied only when both exist.
        if (fillContent.getColor() != null && fillContent.getOpacity() != null) {
            path.setFillType(fillContent.getFillType());

            colorAnimation = fillContent.getColor().createAnimation();
            // The listener lets onValueChanged invalidate the drawable. Adding the animation to
            // the layer lets the layer drive its progress.
            colorAnimation.addUpdateListener(this);
            baseLayer.addAnimation(colorAnimation);

            opacityAnimation = fillContent.getOpacity().createAnimation();
            opacityAnimation.addUpdateListener(this);
            baseLayer.addAnimation(opacityAnimation);
        } else {
            colorAnimation = null;
            opacityAnimation = null;
        }
    }

    @Override
    public void onValueChanged() {
        drawable.invalidateSelf();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        // Keeps only ShapeContent from the contents after this fill and ignores contentsBefore.
        // Each call appends, so a second call would add the shapes again.
        for (int i = 0; i < contentsAfter.size(); i++) {
            Content content = contentsAfter.get(i);
            if (content instanceof ShapeContent) {
                contents.add((ShapeContent) content);
            }
        }
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            return;
        }

        L.beginSection("FillContent#draw");
        paint.setColor(((ColorKeyframeAnimation) colorAnimation).getIntValue());
        // parentAlpha is 0–255 and opacity is 0–100. For example, parentAlpha 255 and opacity 50
        // gives 1.0 × 50 / 100 × 255 = 127.5, which truncates to 127. The clamp keeps the result
        // within 0–255.
        int alpha = (int) ((parentAlpha / 255f * opacityAnimation.getValue().intValue() / 100f) * 255);
        paint.setAlpha(MiscUtils.clampInt(alpha, 0, 255));
        // A color filter is applied only while a callback-driven filter animation exists.
        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.getValue());
        }

        path.reset();

        for (int i = 0; i < contents.size(); i++) {
            // Each shape path is transformed by parentMatrix as it is added, so the merged path is
            // in canvas coordinates.
            path.addPath(contents.get(i).getPath(), parentMatrix);
        }

        canvas.drawPath(path, paint);
        L.endSection("FillContent#draw");
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        path.reset();
        for (int i = 0; i < contents.size(); i++) {
            path.addPath(contents.get(i).getPath(), parentMatrix);
        }
        path.computeBounds(outBounds, false);
        // Grows the bounds by one pixel on every side, so (10,10,20,20) becomes (9,9,21,21). The
        // applyParents argument is not used.
        outBounds.set(outBounds.left - 1, outBounds.top - 1, outBounds.right + 1, outBounds.bottom + 1);
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        MiscUtils.addResolvedKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable final LottieValueCallback<T> callback) {
        // Properties are matched by identity against the LottieProperty constants, and any other
        // property is ignored.
        if (property == LottieProperty.COLOR) {
            colorAnimation.setValueCallback((LottieValueCallback<Integer>) callback);
        } else if (property == LottieProperty.OPACITY) {
            opacityAnimation.setValueCallback((LottieValueCallback<Integer>) callback);
        } else if (property == LottieProperty.COLOR_FILTER) {
            // The old filter animation is removed from the layer before it is replaced, so the
            // layer stops driving it. A null callback clears the filter animation.
            if (colorFilterAnimation != null) {
                layer.removeAnimation(colorFilterAnimation);
            }

            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation =
                        new ValueCallbackKeyframeAnimation<>(
                                (LottieValueCallback<ColorFilter>) callback);
                colorFilterAnimation.addUpdateListener(this);
                layer.addAnimation(colorFilterAnimation);
            }
        }
    }
}
