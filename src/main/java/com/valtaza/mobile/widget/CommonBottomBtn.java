/*
 * Button whose background is a ShimmerDrawable that follows numbered states: 1 when enabled and
 * idle, 2 while touched, 3 when disabled. startLoading starts the drawable; disabling the button
 * or hiding it while the drawable runs stops it.
 */
package com.valtaza.mobile.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

import unnamed.ShimmerDrawable;

public final class CommonBottomBtn extends AppCompatButton {
    /**
     * Assigned only after the superclass constructor returns, so an override called during that
     * constructor sees null; setEnabled and setVisibility check for this.
     */
    public ShimmerDrawable loadingDrawable = new ShimmerDrawable();

    public CommonBottomBtn(Context context) {
        super(context);
        initStyle();
    }

    public CommonBottomBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStyle();
    }

    public CommonBottomBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStyle();
    }

    /**
     * State 1 is used for enabled and 3 for disabled. This reapplies the state once the drawable
     * exists.
     */
    public final void initStyle() {
        setBackground(this.loadingDrawable);
        int state = isEnabled() ? 1 : 3;
        this.loadingDrawable.applyState(state);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
    }

    public final void startLoading() {
        this.loadingDrawable.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The state is applied before super handles the event, so the pressed look shows before
        // any click processing.
        if (isEnabled()) {
            // Every other action, including DOWN, MOVE and CANCEL, shows state 2, and a null event
            // counts as not up.
            boolean isActionUp = (event == null || event.getAction() != MotionEvent.ACTION_UP) ? false : true;
            if (isActionUp) {
                this.loadingDrawable.applyState(1);
            } else {
                this.loadingDrawable.applyState(2);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        ShimmerDrawable stateDrawable = this.loadingDrawable;
        if (stateDrawable == null) {
            return;
        }
        if (enabled) {
            stateDrawable.applyState(1);
        } else {
            // Disabling both shows state 3 and stops the drawable, so a running loading animation
            // ends.
            stateDrawable.applyState(3);
            this.loadingDrawable.stop();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        ShimmerDrawable stateDrawable = this.loadingDrawable;
        if (stateDrawable == null) {
            return;
        }
        if (stateDrawable.isRunning()) {
            // Hiding stops a running animation, and showing the button again does not restart it.
            boolean isInvisible = visibility == INVISIBLE ? true : visibility == GONE;
            if (isInvisible) {
                this.loadingDrawable.stop();
            }
        }
    }
}
