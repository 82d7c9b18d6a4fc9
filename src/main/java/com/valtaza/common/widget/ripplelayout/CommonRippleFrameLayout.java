/*
 * Frame layout that routes touch events to a ripple helper, draws the ripple under its own
 * content, and lets the helper perform any pending click in place of the normal one.
 */
package com.valtaza.common.widget.ripplelayout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import unnamed.RippleHelper;

public class CommonRippleFrameLayout extends FrameLayout {

    /**
     * Created by the field initializer, which runs right after the super constructor and before
     * the constructor body.
     */
    public final RippleHelper rippleHelper = new RippleHelper(this);

    public CommonRippleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Layouts skip onDraw by default; without this call the ripple would never be drawn.
        setWillNotDraw(false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        rippleHelper.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onDraw(Canvas canvas) {
        rippleHelper.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public boolean performClick() {
        // A pending click from the helper replaces the normal click listener and counts as
        // handled.
        if (rippleHelper.hasPendingClick()) {
            rippleHelper.performPendingClick();
            return true;
        }
        return super.performClick();
    }
}
