/*
 * Relative layout that forwards touch events to a ripple helper, draws the ripple under its
 * content, and lets the helper perform a pending click instead of the normal one. Both
 * constructors repeat the same setup.
 */
package com.valtaza.common.widget.ripplelayout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import unnamed.RippleHelper;

public class CommonRippleRelativeLayout extends RelativeLayout {

    public final RippleHelper rippleHelper;

    public CommonRippleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Enables onDraw for the layout so the ripple can be drawn.
        setWillNotDraw(false);
        rippleHelper = new RippleHelper(this);
    }

    public CommonRippleRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        // The three-argument constructor does not chain to the two-argument one, so it must repeat
        // the draw flag and assign the final helper itself.
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        rippleHelper = new RippleHelper(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        rippleHelper.onTouchEvent(event);
        // Feeding every event to the helper first keeps its ripple state in step with touches that
        // children consume.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onDraw(Canvas canvas) {
        rippleHelper.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public boolean performClick() {
        // When a click is pending in the helper, it is performed there and the normal click
        // listener is skipped.
        if (rippleHelper.hasPendingClick()) {
            rippleHelper.performPendingClick();
            return true;
        }
        return super.performClick();
    }
}
