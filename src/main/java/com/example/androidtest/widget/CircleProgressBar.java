/*
 * Draws a circular progress indicator: a background ring, an arc over the part of the ring that
 * matches the progress, and the progress number in the middle. The constructor creates the three
 * paints, then initPaints sets their style and replaces the 12f stroke width with a dimension
 * resource. setProgress stores the value and invalidates, so onDraw repaints from the new field.
 */
package com.example.androidtest.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.IntRange;

import com.sofo.ttclean.R;

/**
 * 描述：圆形的进度条控件
 */
public final class CircleProgressBar extends View {

    public final Paint bgPaint;
    public final Paint progressPaint;
    public final Paint textPaint;
    public float strokeWidth;
    public int progress;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.textPaint = new Paint();
        this.bgPaint = new Paint();
        this.progressPaint = new Paint();
        this.strokeWidth = 12f;
        this.initPaints();
    }

    public final void initPaints() {
        this.strokeWidth = this.getResources().getDimension(R.dimen.dp_8);
        this.textPaint.setAntiAlias(true);
        this.textPaint.setTextSize(this.getResources().getDimension(R.dimen.sp_28));
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.bgPaint.setAntiAlias(true);
        this.bgPaint.setStyle(Paint.Style.STROKE);
        this.bgPaint.setStrokeWidth(this.strokeWidth);
        this.bgPaint.setColor(Color.parseColor("#FFE6E6E6"));
        this.progressPaint.setAntiAlias(true);
        this.progressPaint.setStyle(Paint.Style.STROKE);
        this.progressPaint.setStrokeWidth(this.strokeWidth);
        this.progressPaint.setColor(Color.parseColor("#FF3889FF"));
    }


    @Override
    public void onDraw(Canvas canvas) {
        if (canvas != null) {
            float x = this.getWidth() / 2.0F;
            float y = this.getHeight() / 2.0F;
            // The radius is inset from half the width by a full stroke width, so the half of the
            // stroke outside the radius still leaves a half-stroke margin. Height is not used
            // here.
            float radius = this.getWidth() / 2.0F - this.strokeWidth;
            canvas.drawCircle(x, y, radius, this.bgPaint);
            RectF oval = new RectF(x - radius, y - radius, x + radius, y + radius);
            // Progress 0..100 maps to 0..360 degrees. For example, 25 gives 90 degrees, a quarter
            // ring. The value is not clamped.
            float sweep = this.progress * 3.6F;
            Log.d("sweepAngle", "onDraw:  -------> " + sweep);
            // A start angle of 90 begins the arc at the bottom of the circle, and a positive sweep
            // runs clockwise. Passing false for useCenter draws only the ring segment.
            canvas.drawArc(oval, 90.0f, sweep, false, this.progressPaint);
            // With top -30 and bottom 8, the offset is 38/2 - 8 = 11, so the baseline sits 11 px
            // below the center.
            Paint.FontMetrics fontMetrics = this.textPaint.getFontMetrics();
            // 文字基线垂直居中
            y += (fontMetrics.bottom - fontMetrics.top) / 2.0F - fontMetrics.bottom;
            canvas.drawText(String.valueOf(this.progress), x, y, this.textPaint);
        }

    }

    /**
     * The range annotation is only a lint hint. invalidate schedules onDraw.
     */
    public final void setProgress(@IntRange(from = 0L, to = 100L) int progress) {
        this.progress = progress;
        this.invalidate();
    }
}
