/*
 * Measures a ConstraintLayout with its width spec passed for both dimensions, so the height gets
 * the same mode and size as the width.
 */
package com.valtaza.mobile.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * 创建宽高相等的 {@link ConstraintLayout}
 */
public class SquareConstraintLayout extends ConstraintLayout {
    public SquareConstraintLayout(Context context) {
        super(context);
    }

    public SquareConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An EXACTLY width of 300px gives an exact height of 300px; with AT_MOST, both dimensions
        // are only capped at the same size.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
