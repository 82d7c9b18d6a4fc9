/*
 * Button that centers its text and hands touch and draw events to a ripple helper. Every touch
 * event goes to the helper before normal dispatch. The ripple is drawn before the button content,
 * so it sits underneath. A click the helper holds as pending is performed through the helper
 * instead of the normal click path.
 */
package com.valtaza.common.widget.ripplelayout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

import unnamed.RippleHelper;

public class CommonRippleButton extends AppCompatButton {

    public final RippleHelper rippleHelper;

    public CommonRippleButton(Context context) {
        // The shorter constructors chain to the three-argument one, so gravity and the helper are
        // set up in one place.
        this(context, null);
    }

    public CommonRippleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonRippleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        rippleHelper = new RippleHelper(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        rippleHelper.onTouchEvent(event);
        // The helper sees the event first and does not change whether it is consumed.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onDraw(Canvas canvas) {
        rippleHelper.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public boolean performClick() {
        // When the helper holds a pending click, the normal click listener is bypassed and the
        // click is reported as handled.
        if (rippleHelper.hasPendingClick()) {
            rippleHelper.performPendingClick();
            return true;
        }
        return super.performClick();
    }

    /**
     * Radius is passed straight to the helper for the ripple shape.
     */
    public void setRoundRadius(float radius) {
        rippleHelper.setRadius(radius);
    }
}
