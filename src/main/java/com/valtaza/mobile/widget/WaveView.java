/*
 * Draws concentric circles around the view's centre that grow from radiusMin to radiusMax and fade
 * as they grow. A Runnable posted on a Handler every 200 ms advances the radii and requests a
 * redraw; it starts on attach and stops on detach. Sizes, speed and circle count come from XML
 * attributes, which are read before initCircles builds the radii list and the Handler.
 */
package com.valtaza.mobile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtil;
import unnamed.Logger;

public class WaveView extends View {

    public float radiusMax;
    public float radiusMin;
    public float speed;
    public Paint paint = new Paint();

    // background and circle color
    public int backgroundColor = 0x000000;
    public int circleColor = 0xffffffff;
    // radius of the circles
    public List<Float> radii;
    public int circleCount = 1;

    public Handler handler;
    /**
     * Set in the constructor before initCircles creates handler, so both exist before the view can
     * be attached.
     */
    public Runnable step;

    public WaveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // animation step; runs while the view is attached to a window
        step = new Runnable() {
            @Override
            public void run() {
                int i = 0;
                // Each radius grows by speed, and the loop stops at the first radius that is still
                // below radiusMin after growing. With min 10 and speed 5, a circle at 10 becomes
                // 15 and the loop goes on.
                while (i < radii.size()) {
                    radii.set(i, radii.get(i) + speed);
                    if (radii.get(i) < radiusMin) {
                        break;
                    }
                    i++;
                }

                // Only the head circle is checked, so at most one circle restarts per step; it is
                // reset to radiusMin and rotated to the tail. This needs radii to hold at least
                // one entry.
                if (radii.get(0) > radiusMax) {
                    radii.set(0, radiusMin);
                    // 列表循环向左偏移一个单位。

                    List<Float> newList = rotateList(radii);
                    radii.clear();
                    radii.addAll(newList);
                }
                postInvalidate();
                handler.postDelayed(this, 200);
            }
        };
        readAttributes(context, attrs, defStyleAttr);
        initCircles();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before posting keeps a single repeating chain even if the view is attached
        // twice.
        handler.removeCallbacks(step);
        handler.post(step);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(step);
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //画背景色
        canvas.drawColor(backgroundColor);

        //画圆们
        float centerX = canvas.getWidth() / 2;
        float centerY = canvas.getHeight() / 2;
        for (int i = 0; i < radii.size(); i++) {
            // Calling setAlpha after setColor overrides the colour's own alpha for each circle.
            paint.setAlpha(alphaFor(radii.get(i)));
            Logger.error("onDraw: test:" + Float.valueOf(radii.get(i)));
            canvas.drawCircle(centerX, centerY, radii.get(i), paint);

        }
    }

    /**
     * read the attributes passed from the xml
     */
    public final void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // radiusMin is read as a plain integer, while radiusMax and speed go through getDimension;
        // all three defaults are dp values converted to pixels.
        TypedArray a = context.obtainStyledAttributes(attrs, com.byteww.llqql.R.styleable.WaveView);

        // set radius from xml.
        radiusMin = a.getInt(com.byteww.llqql.R.styleable.WaveView_waveRadiusMin, DensityUtil.dpToPxInt(10.0F));
        radiusMax = a.getDimension(com.byteww.llqql.R.styleable.WaveView_waveRadiusMax, DensityUtil.dpToPxInt(80.0F));
        speed = a.getDimension(com.byteww.llqql.R.styleable.WaveView_waveSpeed, DensityUtil.dpToPxInt(5.0F));
        circleCount = a.getInt(com.byteww.llqql.R.styleable.WaveView_waveCircleCount, 1);
        Logger.debug("mRadiusMin=" + radiusMin + "mRadiusMax=" + radiusMax + "speed=" + speed + ",circleSize:" + circleCount, new Object[0]);
        a.recycle();
    }

    /**
     * initializes the circle's radii.
     */
    public final void initCircles() {
        this.radii = new ArrayList<>(circleCount);

        for (int i = 0; i < circleCount; i++) {
            radii.add((float) radiusMin);
        }
        this.paint.setColor(circleColor);

        this.handler = new Handler();

    }

    /**
     * calculates the alpha value for a circle.
     *
     * @param r radius of the circle.
     * @return alpha value of the circle.
     */
    public final int alphaFor(Float r) {
        // Maps radius linearly from alpha 100 at radiusMin down to 10 at radiusMax. With min 10
        // and max 80, a radius of 45 gives 100 - (90/70)*35 = 55.
        float a = 90.0f / (radiusMax - radiusMin);
        return (int) (100.0f - a * (r - radiusMin));
    }

    /**
     * given a list [1,2,3,4,5,6] rotate it one position to the left,
     * i.e. the result will be [2,3,4,5,6,1]
     *
     * @param list to rotate
     * @return rotated list
     */
    public final List<Float> rotateList(List<Float> list) {
        List<Float> newList = new ArrayList<>();
        for (int i = 1; i < list.size(); i++) {
            newList.add(list.get(i));
        }
        newList.add(list.get(0));
        return newList;
    }

}
