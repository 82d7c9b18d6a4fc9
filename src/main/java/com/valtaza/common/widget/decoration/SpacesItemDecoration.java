/*
 * Adds a fixed space to the left, right and bottom of every list item, and above the first item
 * only. It then fills the band beneath each visible child with a solid color. The band starts at
 * the child's bottom edge plus its bottom margin and is one space tall, matching the bottom offset
 * reserved in getItemOffsets.
 */
package com.valtaza.common.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    public int space;
    /**
     * Left at 0 by the one-argument constructor, which makes the filled bands fully transparent.
     */
    public int color;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    public SpacesItemDecoration(int space, int color) {
        this.space = space;
        this.color = color;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {

        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;

        // Add top margin only for the first item to avoid double space between items
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.top = space;
        } else {
            outRect.top = 0;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // A new paint is created on every draw pass, so color changes take effect on the next
        // redraw.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);

        int left = parent.getPaddingLeft();
        // The band spans the padded width rather than the child's width, so it also covers the
        // left and right item offsets.
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params =
                (RecyclerView.LayoutParams) child.getLayoutParams();

            // Drawn in onDraw, so the band sits beneath the item views and fills the gap reserved
            // by the bottom offset.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + space;

            c.drawRect(left, top, right, bottom, paint);
        }
    }
}
