package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class FillContent2 implements Content, ContentListener, ContentNode {

    public final Paint paint = new XfermodePaint(1);
    public final Path path = new Path();
    public final String name;
    public final boolean hidden;
    public final BaseLayer layer;
    public final List<ShapeContent> contents = new ArrayList<>();
    public final FloatSink drawable;
    @Nullable
    public final KeyframeAnimation<Integer, Integer> colorAnimation;
    @Nullable
    public final KeyframeAnimation<Integer, Integer> opacityAnimation;
    @Nullable
    public KeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

    public FillContent2(FloatSink lottieDrawable, BaseLayer baseLayer, FillContent fillContent) {
        this.layer = baseLayer;
        this.name = fillContent.getName();
        this.hidden = fillContent.isHidden();
        this.drawable = lottieDrawable;
        if (fillContent.getColor() != null && fillContent.getOpacity() != null) {
            path.setFillType(fillContent.getFillType());

            colorAnimation = fillContent.getColor().createAnimation();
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
    public void setContents(List<ContentModel> contentsBefore, List<ContentModel> contentsAfter) {
        for (int i = 0; i < contentsAfter.size(); i++) {
            ContentModel content = contentsAfter.get(i);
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

        TraceSections.beginSection("FillContent#draw");
        paint.setColor(((ColorAnimation) colorAnimation).getIntValue());
        int alpha = (int) ((parentAlpha / 255f * opacityAnimation.getValue().intValue() / 100f) * 255);
        paint.setAlpha(KeyPathResolver.clampInt(alpha, 0, 255));
        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.getValue());
        }

        path.reset();

        for (int i = 0; i < contents.size(); i++) {
            path.addPath(contents.get(i).getPath(), parentMatrix);
        }

        canvas.drawPath(path, paint);
        TraceSections.endSection("FillContent#draw");
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        path.reset();
        for (int i = 0; i < contents.size(); i++) {
            path.addPath(contents.get(i).getPath(), parentMatrix);
        }
        path.computeBounds(outBounds, false);
        outBounds.set(outBounds.left - 1, outBounds.top - 1, outBounds.right + 1, outBounds.bottom + 1);
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        KeyPathResolver.addResolvedKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable final LottieValueCallback<T> callback) {
        if (property == LottieProperty.COLOR) {
            colorAnimation.setValueCallback((LottieValueCallback<Integer>) callback);
        } else if (property == LottieProperty.OPACITY) {
            opacityAnimation.setValueCallback((LottieValueCallback<Integer>) callback);
        } else if (property == LottieProperty.COLOR_FILTER) {
            if (colorFilterAnimation != null) {
                layer.removeAnimation(colorFilterAnimation);
            }

            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation =
                        new ValueCallbackAnimation<>(
                                (LottieValueCallback<ColorFilter>) callback);
                colorFilterAnimation.addUpdateListener(this);
                layer.addAnimation(colorFilterAnimation);
            }
        }
    }
}
