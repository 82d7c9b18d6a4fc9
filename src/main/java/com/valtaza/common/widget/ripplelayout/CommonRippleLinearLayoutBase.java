/*
 * Abstract linear layout with the same ripple handling as the other ripple layouts. It also
 * requires subclasses to install their own background through setBackground(Context), which runs
 * at the end of construction.
 */
package com.valtaza.common.widget.ripplelayout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import unnamed.RippleHelper;

public abstract class CommonRippleLinearLayoutBase extends LinearLayout {

    public final RippleHelper rippleHelper;

    public CommonRippleLinearLayoutBase(Context context, AttributeSet attrs) {
        super(context, attrs);

        setWillNotDraw(false);
        rippleHelper = new RippleHelper(this);
        // Runs before the subclass's own field initializers, so implementations can rely only on
        // the given context and the fields set up here.
        setBackground(context);
    }

    /**
     * Takes a Context, so it overloads rather than overrides View.setBackground(Drawable).
     */
    public abstract void setBackground(Context context);

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        rippleHelper.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onDraw(Canvas canvas) {
        rippleHelper.draw(canvas);
        // Drawing the ripple first places it beneath the layout's content.
        super.onDraw(canvas);
    }

    @Override
    public boolean performClick() {
        // A pending click from the helper takes the place of the normal click path.
        if (rippleHelper.hasPendingClick()) {
            rippleHelper.performPendingClick();
            return true;
        }
        return super.performClick();
    }
}
