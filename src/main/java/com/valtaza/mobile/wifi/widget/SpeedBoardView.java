/*
 * Draws a gauge made of two translucent discs, a 280 degree background arc with a white progress
 * arc over it, radial ticks every 3 degrees that light up as progress grows, and an indicator
 * bitmap rotated to the current angle. onMeasure computes the shared geometry: the center, the
 * radii, the indicator rectangles and both tick-point maps. onDraw only reads that geometry, so
 * the gauge is drawn correctly only after the first measure pass. setProgress clamps its value to
 * 0..100 and invalidates, and onDraw maps that value linearly onto the angles from startAngle to
 * endAngle. Angles are in degrees, measured clockwise from straight down.
 */
package com.valtaza.mobile.wifi.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.FloatRange;

import com.sofo.ttclean.R;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.ColorUtil;

public final class SpeedBoardView extends View {
    /**
     * Tick end points keyed by angle, filled in ascending order by onMeasure. onDraw iterates
     * outerPoints and looks up the innerPoints entry with the same key, so both maps must hold
     * identical angle keys.
     */
    public final LinkedHashMap<Float, PointF> outerPoints = new LinkedHashMap();
    public final LinkedHashMap<Float, PointF> innerPoints = new LinkedHashMap();
    /**
     * indicatorSrcRect covers the whole bitmap and indicatorDstRect places it at the center;
     * onMeasure sets both.
     */
    public final Rect indicatorSrcRect = new Rect();
    public final Rect indicatorDstRect = new Rect();

    /**
     * The dial spans 40 to 320 degrees, a 280 degree range; the 280F factor in onDraw and the tick
     * loop both assume this span.
     */
    public final float startAngle = 40.0F;
    public final float endAngle = 320.0F;

    public final Paint trackFillPaint = new Paint();
    public final Paint innerFillPaint = new Paint();
    public final Paint trackArcPaint = new Paint();
    public final Paint progressArcPaint = new Paint();
    public final Paint tickPaint = new Paint();
    public final Paint activeTickPaint = new Paint();
    public final Paint indicatorPaint = new Paint();

    public int measuredWidth;
    public int measuredHeight;

    public Bitmap indicatorBitmap;
    public float centerX;
    public float centerY;

    public float outerRadius;
    public float innerRadius;

    public float strokeWidth;

    /**
     * A 3 degree step from 40 gives tick angles 40, 43, ... 319, which is 94 ticks. tickLength is
     * in raw pixels, not dp.
     */
    public float angleStep = 3.0F;
    public float tickLength = 30.0F;

    public SpeedBoardView(Context context) {
        super(context);
        this.initPaints();
    }

    public SpeedBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initPaints();
    }

    public final void initPaints() {
        Context context = this.getContext();
        // Read first because both arc strokes use it, and onDraw insets the arc oval by half of
        // it.
        this.strokeWidth = ColorUtil.getDimension(R.dimen.dp_10, context);
        Paint trackFill = this.trackFillPaint;
        trackFill.setAntiAlias(true);
        trackFill.setDither(true);
        trackFill.setStyle(Paint.Style.FILL);
        trackFill.setColor(Color.parseColor("#14FFFFFF"));
        Paint innerFill = this.innerFillPaint;
        innerFill.setAntiAlias(true);
        innerFill.setDither(true);
        innerFill.setStyle(Paint.Style.FILL);
        innerFill.setColor(Color.parseColor("#1FFFFFFF"));
        Paint trackArc = this.trackArcPaint;
        trackArc.setAntiAlias(true);
        trackArc.setDither(true);
        trackArc.setStyle(Paint.Style.STROKE);
        trackArc.setStrokeWidth(this.strokeWidth);
        trackArc.setStrokeCap(Paint.Cap.ROUND);
        trackArc.setColor(Color.parseColor("#4DFFFFFF"));
        Paint progressArc = this.progressArcPaint;
        progressArc.setAntiAlias(true);
        progressArc.setDither(true);
        progressArc.setStyle(Paint.Style.STROKE);
        progressArc.setStrokeWidth(this.strokeWidth);
        progressArc.setStrokeCap(Paint.Cap.ROUND);
        progressArc.setColor(Color.parseColor("#FFFFFF"));
        Resources resources = this.getResources();
        // Ticks are 2 dp wide on any screen density.
        float tickWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0F, resources.getDisplayMetrics());
        Paint tick = this.tickPaint;
        tick.setAntiAlias(true);
        tick.setDither(true);
        tick.setStrokeWidth(tickWidth);
        tick.setStrokeCap(Paint.Cap.ROUND);
        tick.setColor(Color.parseColor("#4DFFFFFF"));
        Paint activeTick = this.activeTickPaint;
        activeTick.setAntiAlias(true);
        activeTick.setDither(true);
        activeTick.setStrokeWidth(tickWidth);
        activeTick.setStrokeCap(Paint.Cap.ROUND);
        activeTick.setColor(Color.parseColor("#FFFFFF"));
        Paint indicator = this.indicatorPaint;
        indicator.setAntiAlias(true);
        indicator.setDither(true);
        // Decoded once here. onMeasure reads its size without a check, so it must be non-null
        // before the first measure.
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_wifi_speed_test_indicator);
        this.indicatorBitmap = bitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (canvas != null) {
            // Progress 50 gives a 140 degree sweep, half of the 280 degree track.
            float sweep = this.progress / 100F * 280F;
            canvas.drawCircle(this.centerX, this.centerY, this.outerRadius, this.trackFillPaint);
            canvas.drawCircle(this.centerX, this.centerY, this.innerRadius, this.innerFillPaint);
            canvas.save();
            // Rotating the canvas 90 degrees moves drawArc's zero angle from the right to straight
            // down, matching computePoint and the indicator. The arc therefore starts left of the
            // bottom, and the gap is centered at the bottom.
            canvas.rotate(90.0F, this.centerX, this.centerY);
            // Inset by half the stroke width so the stroke's outer edge lies on innerRadius
            // instead of spilling past it.
            RectF oval = new RectF(this.centerX - this.innerRadius + this.strokeWidth / 2F, this.centerY - this.innerRadius + this.strokeWidth / 2F, this.centerX + this.innerRadius - this.strokeWidth / 2F, this.centerY + this.innerRadius - this.strokeWidth / 2F);
            canvas.drawArc(oval, this.startAngle, this.endAngle - this.startAngle, false, this.trackArcPaint);
            canvas.drawArc(oval, this.startAngle, sweep, false, this.progressArcPaint);
            // Restored before the ticks because the points from computePoint are already in
            // unrotated view coordinates.
            canvas.restore();
            // Same mapping as the sweep, offset by startAngle: progress 50 gives 180, and progress
            // 0 gives exactly 40.
            float current = this.progress / 100F * (this.endAngle - this.startAngle) + this.startAngle;
            Iterator<Map.Entry<Float, PointF>> entries = this.outerPoints.entrySet().iterator();

            float key;
            PointF inner;
            Paint tickLinePaint;
            while(entries.hasNext()) {
                Map.Entry<Float, PointF> entry = entries.next();
                key = entry.getKey().floatValue();
                PointF outer = entry.getValue();
                // Keys come from the same float additions in onMeasure, so this lookup finds the
                // matching inner point.
                inner = this.innerPoints.get(key);
                // ticks up to the current angle are highlighted
                if (current != this.startAngle && current >= key) {
                    // At progress 50 (current 180), ticks 40 through 178 are active and 181 onward
                    // are dim. The current != startAngle test keeps the 40 degree tick dim at
                    // progress 0.
                    tickLinePaint = this.activeTickPaint;
                } else {
                    tickLinePaint = this.tickPaint;
                }

                Paint p = tickLinePaint;
                Log.e("onDrawTest", "onDraw: ----> current:" + current + "      angle:" + key);
                canvas.drawLine(outer.x, outer.y, inner.x, inner.y, p);
            }

            canvas.save();
            // Rotated about the center by the current angle. Unrotated, the bitmap points straight
            // down, so a rotation of 40 aims it at the first tick.
            canvas.rotate(current, this.centerX, this.centerY);
            Bitmap indicator = this.indicatorBitmap;
            canvas.drawBitmap(indicator, this.indicatorSrcRect, this.indicatorDstRect, this.indicatorPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY) {
            this.measuredWidth = widthSize;
            // An exact width makes the dial fill it, so the outer radius is half the width.
            this.outerRadius = (float)widthSize / 2F;
        } else {
            // without an exact width the dial is sized from the indicator bitmap
            this.outerRadius = 3F;
            this.outerRadius *= (float)this.indicatorBitmap.getHeight();
            // Example: a 60 px tall bitmap gives an outer radius of 180 and a width of 360; the
            // +0.5 rounds to the nearest pixel.
            this.measuredWidth = (int)(this.outerRadius * 2 + 0.5F);
        }

        // The radii nest inward: innerRadius lies dp_23 inside the outer radius, the outer tick
        // ends lie dp_20 further in, and the inner tick ends lie tickLength beyond those.
        this.innerRadius = this.outerRadius;
        Context context = this.getContext();
        this.innerRadius -= ColorUtil.getDimension(R.dimen.dp_23, context);
        float outerTickRadius = this.innerRadius;
        context = this.getContext();
        outerTickRadius -= ColorUtil.getDimension(R.dimen.dp_20, context);
        float innerTickRadius = outerTickRadius - this.tickLength;
        // The height takes the exact height spec if there is one. Otherwise it takes the width
        // spec's raw size, which differs from measuredWidth when the width was not exact.
        if (heightMode == MeasureSpec.EXACTLY) {
            widthSize = heightSize;
        }

        this.measuredHeight = widthSize;
        this.centerX = (float)this.measuredWidth / 2F;
        this.centerY = (float)this.measuredHeight / 2F;
        Rect srcRect = this.indicatorSrcRect;
        Bitmap indicator = this.indicatorBitmap;
        int indicatorWidth = indicator.getWidth();
        srcRect.set(0, 0, indicatorWidth, indicator.getHeight());
        Rect dstRect = this.indicatorDstRect;
        // The destination keeps the bitmap's pixel size, with its width centered on centerX. It
        // starts half a width above the center and runs down by the bitmap's height.
        int left = (int)(this.centerX - indicator.getWidth() / 2);
        int top = (int)(this.centerY - (float)indicator.getWidth() / 2F);
        int right = (int)(this.centerX + (float)indicator.getWidth() / 2F);
        int bottom = (int)(this.centerY + (float)indicator.getHeight() - indicator.getWidth() / 2);
        dstRect.set(left, top, right, bottom);
        float angle = this.startAngle;

        // Stops before endAngle, so 320 itself gets no tick. Each measure pass puts the same keys
        // again, so points are replaced rather than added.
        while(true) {
            this.outerPoints.put(angle, this.computePoint(outerTickRadius, angle));
            this.innerPoints.put(angle, this.computePoint(innerTickRadius, angle));
            angle += this.angleStep;
            if (angle >= this.endAngle) {
                // Reached on the only exit path of onMeasure, after every tick point is stored.
                this.setMeasuredDimension(this.measuredWidth, this.measuredHeight);
                return;
            }
        }
    }

    // Point on the circle around the center; angle 0 points straight down.
    public final PointF computePoint(float radius, float cirAngle) {
        // The general case computes x = centerX − r·sin(angle) and y = centerY + r·cos(angle)
        // using cos and sin of angle+90. For radius 100 at 40 degrees, that is about (centerX −
        // 64.3, centerY + 76.6).
        PointF p = new PointF();
        double rad = Math.toRadians(90 + (double)cirAngle);
        if (cirAngle == 0F) {
            p.x = this.centerX;
            p.y = this.centerY + radius;
        } else if (cirAngle == 90F) {
            p.x = this.centerX + radius;
            p.y = this.centerY;
        } else if (cirAngle == 180F) {
            p.x = this.centerX;
            p.y = this.centerY - radius;
        } else if (cirAngle == 270F) {
            p.x = this.centerX - radius;
            p.y = this.centerY;
        } else {
            double angle;
            // Shifting by −270 instead of +90 differs by exactly 360 degrees, so this branch
            // yields the same point as the general one.
            if (cirAngle > 270F) {
                angle = Math.toRadians((double)cirAngle - 270.0);
                p.x = (float)(this.centerX + Math.cos(angle) * radius);
                p.y = (float)(this.centerY + Math.sin(angle) * radius);
            } else {
                angle = rad;
                p.x = (float)(this.centerX + Math.cos(angle) * radius);
                p.y = (float)(this.centerY + Math.sin(angle) * radius);
            }
        }

        Log.e("SpeedBoardView", "radius=" + radius + ",cirAngle=" + cirAngle + ",point.x=" + p.x + ",point.y=" + p.y);
        return p;
    }

    /**
     * Percentage read by onDraw; setProgress keeps it within 0..100.
     */
    public float progress;

    public final void setProgress(@FloatRange(from = 0.0,to = 100.0) float progress) {
        // Out-of-range input is clamped before invalidate schedules onDraw: 130 becomes 100 and −5
        // becomes 0.
        if (progress < 0) {
            progress = 0.0F;
        } else if (progress > 100) {
            progress = 100.0F;
        }

        this.progress = progress;
        this.invalidate();
    }
}
