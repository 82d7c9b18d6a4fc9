/*
 * Draws a filled sector that grows from 0 to 180 degrees across the view. onSizeChanged records
 * the size and the arc bounds. While running, each onDraw draws the current sector and posts a 16
 * ms step that advances sweepAngle, clamps it, redraws and notifies the listener. The steps stop
 * once the angle reaches 180.
 */
package com.valtaza.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class ArcAnimView extends View {

    public Paint paint;
    public float sweepAngle;  // 弧形扫过的角度
    public int width;
    public int height;
    public boolean running;
    public float angleStep = 1.0F;  // 每16ms增加的角度
    public AngleChangedListener angleListener;
    public RectF arcBounds;
    /**
     * 0x2EFFFFFF is white with alpha 0x2E, about 18% opacity.
     */
    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x2EFFFFFF);
    }

    public ArcAnimView(Context context) {
        this(context, null);
    }

    public ArcAnimView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcAnimView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * sweepAngle is not reset here, so after a finished run another call draws the full half-disc
     * and posts no more steps.
     */
    public void startAnimation() {
        running = true;
        invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w == 0 || h == 0) {
            return;
        }
        this.width = w;
        this.height = h;
        // The oval is twice the view's height, so the half swept from -180 degrees clockwise
        // through 180 degrees is its top half, which fills the view exactly.
        arcBounds = new RectF(0, 0, width, height * 2);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (width == 0 || height == 0) {
            return;
        }
        if (running) {
            canvas.drawArc(arcBounds, -180, sweepAngle, true, paint);
            // With the default step of 1.0 degree, 180 steps of 16 ms take about 2880 ms to reach
            // this stop condition.
            if (sweepAngle != 180) {
                postDelayed(() -> {
                    sweepAngle += angleStep;
                    // Clamping makes the angle reach exactly 180 even when the step does not
                    // divide 180, so the != 180 check above ends the loop.
                    sweepAngle = sweepAngle > 180 ? 180 : sweepAngle;
                    postInvalidate();  // 触发重绘
                    if (angleListener != null) {
                        angleListener.onAngleChanged(sweepAngle);
                    }
                }, 16);
            }
        } else {
            // 不绘制任何东西
            canvas.drawColor(Color.TRANSPARENT);
        }
    }

    /**
     * 3000 ms gives a step of 180 * 16 / 3000 = 0.96 degrees per 16 ms tick. A duration of 0
     * gives an infinite step, so the arc completes on the first tick.
     */
    public void setDuration(long duration) {
        angleStep = 180.0F * 16.0F / duration;
    }

    public void setOnAngleChangedListener(AngleChangedListener listener) {
        this.angleListener = listener;
    }

    public interface AngleChangedListener {
        void onAngleChanged(float angle);
    }
}
