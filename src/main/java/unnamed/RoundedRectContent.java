/*
 * Builds the outline of a Lottie rectangle with optionally rounded corners from three animated
 * values: size, centre position and corner radius. Each animation is registered with the layer and
 * reports back here, and any change marks the cached path stale and invalidates the drawable;
 * getPath rebuilds lazily only when stale. Simultaneous trim paths listed before this shape are
 * gathered in setContents and applied to every rebuilt path, and value callbacks can override
 * size, position and radius at run time.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.value.LottieValueCallback;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.util.List;

public class RoundedRectContent implements BaseKeyframeAnimation.AnimationListener,ContentNode,ShapeContent {
    public final String name;
    public final boolean hidden;
    public final LottieDrawable drawable;
    public final KeyframeAnimation<?, PointF> sizeAnimation;
    public final KeyframeAnimation<?, PointF> positionAnimation;
    public final KeyframeAnimation<?, Float> radiusAnimation;
    public final Path path = new Path();
    public final RectF rect = new RectF();
    /**
     * False until getPath builds the path and reset by every animation or trim change. The same
     * Path object is returned on each call, so callers see it change after a rebuild.
     */
    public boolean pathValid;
    public TrimPathMerger trimPathMerger = new TrimPathMerger();

    public RoundedRectContent(LottieDrawable drawable, BaseLayer layer, RectShapeModel rectShape) {
        this.name = rectShape.getName();
        this.hidden = rectShape.isHidden();
        this.drawable = drawable;
        this.positionAnimation = rectShape.getPosition().createAnimation();
        this.sizeAnimation = rectShape.getSize().createAnimation();
        this.radiusAnimation = rectShape.getCornerRadius().createAnimation();
        // Registering with the layer makes these animations follow the layer's progress.
        layer.addAnimation(this.positionAnimation);
        layer.addAnimation(this.sizeAnimation);
        layer.addAnimation(this.radiusAnimation);
        // Listening on all three means any of them changing calls onValueChanged.
        this.positionAnimation.addUpdateListener(this);
        this.sizeAnimation.addUpdateListener(this);
        this.radiusAnimation.addUpdateListener(this);
    }

    @Override
    public void onValueChanged() {
        invalidatePath();
    }

    @Override
    public Path getPath() {
        if (pathValid) {
            return path;
        }
        path.reset();
        // A hidden shape caches an empty path, so nothing is drawn until the next invalidation.
        if (hidden) {
            pathValid = true;
            return path;
        }
        PointF size = sizeAnimation.getValue();
        float halfWidth = size.x / 2F;
        float halfHeight = size.y / 2F;
        // The cast assumes the corner-radius model produces a FloatKeyframeAnimation.
        float radius = radiusAnimation == null ? 0F : ((FloatKeyframeAnimation) radiusAnimation).getCurrentValue();
        // The radius is clamped to half the shorter side so corner arcs never overlap: size 100 x
        // 40 with radius 30 becomes 20, turning the short ends into full semicircles.
        float effectRadius = Math.min(halfWidth, halfHeight);
        if (radius > effectRadius) {
            radius = effectRadius;
        }
        PointF pos = positionAnimation.getValue();
        // Starts on the right edge just below the top-right corner and goes clockwise on screen (y
        // grows downward): right edge, bottom-right arc, bottom edge, bottom-left arc, left edge,
        // top-left arc, top edge, top-right arc.
        path.moveTo(pos.x + halfWidth, pos.y - halfHeight + radius);
        path.lineTo(pos.x + halfWidth, pos.y + halfHeight - radius);
        // With radius 0 the arcs are skipped and the lines meet at sharp corners.
        if (radius > 0F) {
            // Each arc is a quarter of the circle inscribed in a 2r square tucked into that
            // corner; forceMoveTo false joins it to the previous line.
            rect.set(pos.x + halfWidth - radius * 2, pos.y + halfHeight - radius * 2, pos.x + halfWidth, pos.y + halfHeight);
            path.arcTo(rect, 0F, 90F, false);
        }
        path.lineTo(pos.x - halfWidth + radius, pos.y + halfHeight);
        if (radius > 0F) {
            rect.set(pos.x - halfWidth, pos.y + halfHeight - radius * 2, pos.x - halfWidth + radius * 2, pos.y + halfHeight);
            path.arcTo(rect, 90F, 90F, false);
        }
        path.lineTo(pos.x - halfWidth, pos.y - halfHeight + radius);
        if (radius > 0F) {
            rect.set(pos.x - halfWidth, pos.y - halfHeight, pos.x - halfWidth + radius * 2, pos.y - halfHeight + radius * 2);
            path.arcTo(rect, 180F, 90F, false);
        }
        path.lineTo(pos.x + halfWidth - radius, pos.y - halfHeight);
        if (radius > 0F) {
            rect.set(pos.x + halfWidth - radius * 2, pos.y - halfHeight, pos.x + halfWidth, pos.y - halfHeight + radius * 2);
            path.arcTo(rect, 270F, 90F, false);
        }
        path.close();
        // Trimming is applied to the whole closed outline before it is cached.
        trimPathMerger.applyTo(path);
        pathValid = true;
        return path;
    }

    /**
     * Called from onValueChanged; invalidating the drawable lets the new geometry be drawn.
     */
    public final void invalidatePath() {
        pathValid = false;
        drawable.invalidateSelf();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        // Only SIMULTANEOUSLY trim paths before this shape apply, and contentsAfter is ignored;
        // listening on each trim makes its changes invalidate the path too.
        for (int i = 0; i < contentsBefore.size(); i++) {
            final Content content = contentsBefore.get(i);
            if (content instanceof TrimPathContent) {
                final TrimPathContent trimPath = (TrimPathContent) content;
                if (trimPath.getType() == ShapeTrimPath.Type.SIMULTANEOUSLY) {
                    trimPathMerger.addModifier(trimPath);
                    trimPath.addListener(this);
                }
            }
        }
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        // Key path matching is done by Lottie's helper using this content's name.
        MiscUtils.addResolvedKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
        // Properties are matched by identity against the LottieProperty constants; any other
        // property is ignored.
        if (property == LottieProperty.RECTANGLE_SIZE) {
            sizeAnimation.setValueCallback((LottieValueCallback<PointF>) callback);
        } else if (property == LottieProperty.POSITION) {
            positionAnimation.setValueCallback((LottieValueCallback<PointF>) callback);
        } else if (property == LottieProperty.CORNER_RADIUS) {
            radiusAnimation.setValueCallback((LottieValueCallback<Float>) callback);
        }
    }
}
