/*
 * Draws a filled arrow pointing down that spans the drawable's bounds, using the paint inherited
 * from FillDrawable. The outline is rebuilt only when the bounds size changes; every other draw
 * reuses the cached width, height and path.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

public class ArrowShapeDrawable extends FillDrawable {
    public int cachedWidth = 0;
    public int cachedHeight = 0;
    public Path path = new Path();

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int w = bounds.width();
        int h = bounds.height();

        if (cachedWidth != w || cachedHeight != h) {
            // shaft width scales with the drawable width (30 per 225)
            int arrowWidth = w * 30 / 225;

            path.reset();

            // 0.70710677 is cos 45°, and the wings' inner edges run at 45°. With w = 225,
            // arrowWidth = 30 (integer division), which gives about 21.2 for the wing offset and
            // 42.4 for where the wing meets the shaft.
            float max45SizeW = arrowWidth * 0.70710677f;
            float max45SizeH = arrowWidth / 0.70710677f;

            // The outline starts at the tip at bottom centre, goes to the left wing point at
            // mid-height, up the shaft to the top edge, across, and back down through the right
            // wing.
            path.moveTo(w / 2.0f, h);
            path.lineTo(0, h / 2.0f);
            path.lineTo(max45SizeW, h / 2.0f - max45SizeW);
            path.lineTo(w / 2.0f - arrowWidth / 2.0f, h - max45SizeH - arrowWidth / 2.0f);
            path.lineTo(w / 2.0f - arrowWidth / 2.0f, 0);
            path.lineTo(w / 2.0f + arrowWidth / 2.0f, 0);
            path.lineTo(w / 2.0f + arrowWidth / 2.0f, h - max45SizeH - arrowWidth / 2.0f);
            path.lineTo(w - max45SizeW, h / 2.0f - max45SizeW);
            path.lineTo(w, h / 2.0f);
            path.close();

            cachedWidth = w;
            cachedHeight = h;
        }

        canvas.drawPath(path, paint);
    }
}
