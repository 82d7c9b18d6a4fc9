package unnamed;

import android.graphics.Path;

import java.util.List;

/**
 * Animates a shape by interpolating between the keyframe shapes.
 */
public class ShapeKeyframeAnimator extends KeyframeAnimation<ShapePath, Path> {
    public final ShapePath interpolatedShape = new ShapePath();
    public final Path shapePath = new Path();

    public ShapeKeyframeAnimator(List<Keyframe<ShapePath>> keyframes) {
        super(keyframes);
    }

    /**
     * Returns the same Path instance on every call, overwritten each time. Copy it if the value
     * must be kept.
     */
    @Override
    public Path computeValue(Keyframe<ShapePath> keyframe, float keyframeProgress) {
        ShapePath shapeStartValue = (ShapePath) keyframe.startValue;
        ShapePath shapeEndValue = (ShapePath) keyframe.endValue;
        this.interpolatedShape.interpolateBetween(shapeStartValue, shapeEndValue, keyframeProgress);
        KeyPathResolver.applyShapeToPath(this.interpolatedShape, this.shapePath);
        return this.shapePath;
    }
}
