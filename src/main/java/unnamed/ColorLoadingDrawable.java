package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A spinning arc in the middle of the view, its colour stepping through the given colours on each
 * turn. Sizes are set in dp; the view it backs repaints it.
 */
public class ColorLoadingDrawable extends Drawable implements Animatable {
    public final float density;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF arcBounds = new RectF();
    public final HandlerCallback handler = new HandlerCallback(this);
    public int[] colors = {0xFF1E6FFF};
    public float width;
    public float height;
    public float radius;
    public float angle;
    public int colorIndex;
    public boolean running;

    public ColorLoadingDrawable(Context context, View parent) {
        this.density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        colorIndex = 0;
    }

    public void setDimensions(double width, double height, double radius, double strokeWidth) {
        this.width = (float) (width * density);
        this.height = (float) (height * density);
        this.radius = (float) (radius * density);
        paint.setStrokeWidth((float) (strokeWidth * density));
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) width;
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) height;
    }

    @Override
    public void draw(Canvas canvas) {
        float cx = getBounds().exactCenterX();
        float cy = getBounds().exactCenterY();
        arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setColor(colors[colorIndex % colors.length]);
        canvas.drawArc(arcBounds, angle, 270f, false, paint);
        if (running) {
            angle += 10f;
            if (angle >= 360f) {
                angle -= 360f;
                colorIndex++;
            }
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 16L);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        running = true;
        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;
        handler.removeMessages(0);
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
