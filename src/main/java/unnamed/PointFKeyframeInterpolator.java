/*
 * Interpolates PointF keyframes for p2. A value callback in e, if set, may supply the point;
 * otherwise the point is computed linearly between the keyframe's two endpoints.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public class PointFKeyframeInterpolator extends p2<PointF> {

    public final PointF tempPoint = new PointF();

    public PointFKeyframeInterpolator(List<w6<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    public PointF a(w6<PointF> keyframe, float keyframeProgress) {
        // Both endpoints are required, even when a value callback will supply the result.
        if (keyframe.b == null || keyframe.c == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }

        PointF startPoint = keyframe.b;
        PointF endPoint = keyframe.c;

        y6<PointF> valueCallback = e;
        if (valueCallback != null) {
            PointF value = valueCallback.a(keyframe.e, keyframe.f.floatValue(),
                    startPoint, endPoint, keyframeProgress, d(), e());
            // A null from the callback falls through to linear interpolation.
            if (value != null) {
                return value;
            }
        }

        // linear interpolation between start and end point
        tempPoint.set(startPoint.x + (endPoint.x - startPoint.x) * keyframeProgress,
                startPoint.y + keyframeProgress * (endPoint.y - startPoint.y));
        // Returns the shared tempPoint, so each call overwrites the last result. Example: (0,0) to
        // (10,20) at progress 0.25 gives (2.5,5).
        return tempPoint;
    }
}
