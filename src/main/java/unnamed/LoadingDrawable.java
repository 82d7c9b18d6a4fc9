/*
 * Draws a rounded rectangle in a foreground colour or gradient and, while running, a translucent
 * circle at the centre whose radius grows by step on each frame and then starts again. The
 * animation is driven from draw itself: each draw while running queues message 0 on the
 * HandlerCallback about 16 ms later, replacing any one already pending. start and stop only set
 * the running flag and invalidate. Alpha and colour filters are not applied.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.valtaza.mobile.library.R;

public final class LoadingDrawable extends Drawable implements Animatable {
    public Paint fgPaint = new Paint();
    public final Handler handler;
    public final Paint bgPaint = new Paint();
    public boolean running;
    public Shader gradient;
    /**
     * Corner radius in pixels, used for both x and y of the rounded rectangle.
     */
    public float radius = 54.0f;
    /**
     * Growth of the circle radius per frame; the constructor replaces this default with the pixel
     * value of R.dimen.dp_4.
     */
    public float step = 15.0f;
    /**
     * The circle radius drawn next; it goes back to step once it is past half the width minus 30.
     */
    public float offset = 15.0f;
    /**
     * When set before the first draw, a diagonal gradient of these colours is used in place of the
     * plain foreground colour.
     */
    public int[] colors;

    public LoadingDrawable(Context context) {
        super();
        step = context.getResources().getDimension(R.dimen.dp_4);
        fgPaint.setAntiAlias(true);
        this.fgPaint.setStyle(Paint.Style.FILL);
        this.fgPaint.setColor(Color.parseColor("#F9992F"));
        this.bgPaint.setAntiAlias(true);
        this.bgPaint.setStyle(Paint.Style.FILL);
        this.bgPaint.setColor(Color.parseColor("#66FFFFFF"));
        this.handler = new HandlerCallback(this);
    }

    public final void setForegroundColor(int color) {
        this.fgPaint.setColor(color);
    }

    public final void setBackgroundColor(int color) {
        this.bgPaint.setColor(color);
    }

    /**
     * Takes whole pixels and overwrites the dimension value set in the constructor.
     */
    public final void setStep(int step) {
        this.step = ((float) step);
    }

    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public boolean isRunning() {
        return this.running;
    }

    public void setAlpha(int alpha) {
    }

    public void setColorFilter(ColorFilter colorFilter) {
    }

    public void start() {
        this.running = true;
        this.invalidateSelf();
    }

    public void stop() {
        this.running = false;
        this.invalidateSelf();
    }

    public void draw(Canvas canvas) {
        // The gradient is sized to the canvas of the first draw that sees colors; nothing here
        // resets gradient, so a later size change keeps the old one.
        if (this.colors != null && this.gradient == null) {
            float height = (float) canvas.getHeight();
            float width = (float) canvas.getWidth();
            int[] colors = this.colors;
            this.gradient = new LinearGradient(0.0F, 0.0F, width, height, colors, null, android.graphics.Shader.TileMode.CLAMP);
            this.fgPaint.setShader(this.gradient);
        }

        float right = (float) canvas.getWidth();
        float _top = (float) canvas.getHeight();
        RectF rect = new RectF(0.0F, 0.0F, right, _top);
        canvas.drawRoundRect(rect, this.radius, this.radius, this.fgPaint);
        if (this.running) {
            canvas.drawCircle(((float) canvas.getWidth()) / 2.0F, ((float) canvas.getHeight()) / 2.0F, this.offset, this.bgPaint);
            // With width 300 the limit is 300/2 - 30 = 120; with step 15 the drawn radii are 15,
            // 30, and so on up to 135, after which the radius goes back to 15.
            if (this.offset > canvas.getWidth() / 2 - 30) {
                offset = step;
            } else {
                offset += step;
            }
            // Removing the pending message first keeps at most one frame queued, even when draw
            // runs more often than that message is delivered.
            this.handler.removeMessages(0);
            this.handler.sendEmptyMessageDelayed(0, 16L);
        }
    }

    public final void setRadius(float radius) {
        this.radius = radius;
    }
}
