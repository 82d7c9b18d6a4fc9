/*
 * Animates a shape by blending the start and end ShapeData of the current keyframe at the given
 * progress, then turning the blend into an Android Path through MiscUtils.getPathFromData.
 */
package unnamed;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.model.content.ShapeData;
import android.graphics.Path;

import java.util.List;

public class ShapeKeyframeAnimator extends KeyframeAnimation<ShapeData, Path> {
    /**
     * Every computeValue call reuses both fields, so the returned Path is overwritten by the next
     * call, and a caller that keeps it must copy it.
     */
    public final ShapeData interpolatedShape = new ShapeData();
    public final Path shapePath = new Path();

    public ShapeKeyframeAnimator(List<Keyframe<ShapeData>> keyframes) {
        super(keyframes);
    }

    @Override
    public Path computeValue(Keyframe<ShapeData> keyframe, float keyframeProgress) {
        ShapeData shapeStartValue = (ShapeData) keyframe.startValue;
        ShapeData shapeEndValue = (ShapeData) keyframe.endValue;
        this.interpolatedShape.interpolateBetween(shapeStartValue, shapeEndValue, keyframeProgress);
        MiscUtils.getPathFromData(this.interpolatedShape, this.shapePath);
        return this.shapePath;
    }
}
