/*
 * Draws a row of equal vertical bars, one per entry in colors, and fills the first `star` of them
 * with a single color chosen by the star count; the rest use emptyColor. init sizes each bar from
 * a dimension resource and makes the gap equal to the bar width. onMeasure derives the natural
 * width from the bar count, and setStar stores the count and invalidates.
 */
package com.example.androidtest.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.sofo.ttclean.R;

import unnamed.ColorUtil;

public final class MyRatingBar extends View {

    public final Paint paint;
    public final int emptyColor;
    /**
     * The length of this array sets both how many bars are drawn and the measured width.
     */
    public final String[] colors;
    public int starWidth;
    public int starGap;
    public int star;

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint = new Paint();
        this.emptyColor = Color.parseColor("#FFCCCCCC");
        this.colors = new String[]{
                "#FFF18F0F",
                "#FFF59C10",
                "#FFF5AC10",
                "#FFF5D710",
                "#FFC7F510",
                "#FF81F510",
                "#FF10F587",
                "#FF27D4A5",
                "#FF1DBDA5",
                "#FF0CA486"
        };
        this.starWidth = 12;
        this.starGap = 12;
        this.init();
    }

    public final void init() {
        Context context = getContext();
        this.paint.setAntiAlias(true);
        this.starWidth = ColorUtil.getDimensionPixelSize(R.dimen.dp_4, context);
        this.starGap = this.starWidth;
    }


    @Override
    public void onDraw(Canvas canvas) {
        Rect rect = new Rect();
        String color;
        // A star count of 1..10 picks colors[star-1], and every filled bar shares that color. Any
        // other count falls back to the last color. For example, star 3 uses colors[2] for three
        // bars.
        if (this.star > 0 && this.star <= this.colors.length) {
            color = this.colors[this.star - 1];
        } else {
            color = this.colors[this.colors.length - 1];
        }

        if (canvas != null) {
            int i = 0;
            for (String colorHex : this.colors) {
                // Bar i is filled when star > i, so star 3 fills bars 0, 1 and 2, and star 0 fills
                // none.
                this.paint.setColor(this.star > i ? Color.parseColor(color) : this.emptyColor);
                // Each bar starts at i*(width+gap). With width and gap both 8 px, bar 3 starts at
                // 48.
                int left = i * this.starWidth + i * this.starGap;
                int top = 0;
                int right = left + this.starWidth;
                int bottom = getHeight();
                rect.set(left, top, right, bottom);
                canvas.drawRect(rect, this.paint);
                ++i;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int modeW = MeasureSpec.getMode(widthMeasureSpec);
        int sizeW = MeasureSpec.getSize(widthMeasureSpec);
        int modeH = MeasureSpec.getMode(heightMeasureSpec);
        int sizeH = MeasureSpec.getSize(heightMeasureSpec);
        if (modeW != MeasureSpec.EXACTLY) {
            // There are no gaps outside the end bars, so with width and gap both 8 px the result
            // is 10*8 + 9*8 = 152.
            sizeW = this.starWidth * this.colors.length + this.starGap * (this.colors.length - 1);
        }

        if (modeH != MeasureSpec.EXACTLY) {
            // Unless the parent fixes the height, it comes from a dimension resource, and each bar
            // fills the whole measured height.
            sizeH = this.getResources().getDimensionPixelSize(R.dimen.dp_10);
        }

        this.setMeasuredDimension(sizeW, sizeH);
    }


    /**
     * Out-of-range values are not clamped here; onDraw's color fallback and the fill test handle
     * them.
     */
    public final void setStar(int star) {
        this.star = star;
        this.invalidate();
    }
}
