/*
 * Runs a repeating scale pulse on a button. Calling startZoom builds the primary animator set
 * once, starts it, and sends message 0 to animationHandler. That message calls startZoom again, so
 * the pulse loops until cancelZoom removes the message and cancels the set. With useStyle2, an end
 * listener on the primary set replays it once and then plays a secondary pulse. Without it, a
 * single set scales both axes up and back twice.
 */
package com.valtaza.common.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

public class ZoomButton extends AppCompatButton {
    /**
     * Read when the primary set is built on the first startZoom and again for the restart delay on
     * every call, so changing it after the first start changes only the delay, not the animation.
     */
    public boolean useStyle2;
    public AnimatorSet primaryAnimator;
    public AnimatorSet secondaryAnimator;
    /**
     * Pause added on top of the fixed per-style delay before the next startZoom.
     */
    public long zoomInterval = 2500L;
    /**
     * Tracks which end of the primary set this is in style 2: false on the first end, true on the
     * second.
     */
    public boolean pendingRestart = false;
    /**
     * Ignores the message contents; every delivered message restarts the pulse, and only message
     * code 0 is ever sent.
     */
    public Handler animationHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            startZoom();
        }
    };

    public void setUseStyle2(boolean useStyle2) {
        this.useStyle2 = useStyle2;
    }

    public void setZoomInterval(long zoomInterval) {
        this.zoomInterval = zoomInterval;
    }

    public ZoomButton(Context context) {
        super(context);
    }

    public ZoomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void cancelZoom() {
        // Removing the queued restart first keeps the handler from starting a new pulse after the
        // cancel.
        animationHandler.removeMessages(0);
        if (primaryAnimator != null && primaryAnimator.isStarted()) {
            primaryAnimator.cancel();
        }
    }

    public void startZoom() {
        if (primaryAnimator == null) {
            if (useStyle2) {
                ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this, "ScaleX",
                    1f, 1.1f, 0.97f, 1.02f, 1.0f);
                ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this, "ScaleY",
                    1f, 1.1f, 0.97f, 1.02f, 1.0f);
                scaleXAnimator.setInterpolator(new LinearInterpolator());
                scaleYAnimator.setInterpolator(new LinearInterpolator());
                primaryAnimator = new AnimatorSet();
                primaryAnimator.playTogether(scaleXAnimator, scaleYAnimator);
                primaryAnimator.setDuration(500);
                primaryAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The secondary set is built lazily on the first end and reused
                        // afterwards.
                        if (secondaryAnimator == null) {
                            ObjectAnimator scaleXAnimatorSec = ObjectAnimator.ofFloat(ZoomButton.this, "ScaleX",
                                1f, 1.08f, 0.97f, 1.025f, 1.0f);
                            ObjectAnimator scaleYAnimatorSec = ObjectAnimator.ofFloat(ZoomButton.this, "ScaleY",
                                1f, 1.08f, 0.97f, 1.025f, 1.0f);
                            scaleXAnimatorSec.setInterpolator(new LinearInterpolator());
                            scaleYAnimatorSec.setInterpolator(new LinearInterpolator());
                            secondaryAnimator = new AnimatorSet();
                            secondaryAnimator.playTogether(scaleXAnimatorSec, scaleYAnimatorSec);
                            secondaryAnimator.setDuration(600);
                        }
                        // Alternate between replaying the primary pulse and finishing with the secondary one
                        if (pendingRestart) {
                            pendingRestart = false;
                            animationHandler.postDelayed(() -> secondaryAnimator.start(), 200);
                        } else {
                            // Trace: the first end replays the primary set after 150 ms and sets
                            // the flag; the second end clears it and plays the secondary set after
                            // 200 ms. The secondary set has no listener, so the sequence ends
                            // there: 500+150+500+200+600 = 1950 ms.
                            animationHandler.postDelayed(() -> primaryAnimator.start(), 150);
                            pendingRestart = true;
                        }
                    }
                });
            } else {
                ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this, "ScaleX", 1f, 1.15f, 1f);
                ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this, "ScaleY", 1f, 1.15f, 1f);
                // Each axis animator repeats once, so with the 1000 ms duration set below, one run
                // of 1→1.15→1 plays twice for 2000 ms in total.
                scaleXAnimator.setRepeatCount(1);
                scaleYAnimator.setRepeatCount(1);
                primaryAnimator = new AnimatorSet();
                primaryAnimator.setInterpolator(new LinearInterpolator());
                primaryAnimator.playTogether(scaleXAnimator, scaleYAnimator);
                primaryAnimator.setDuration(1000);
            }
        }
        // If a restart arrives while the set is still running, the method returns without sending
        // a new message, which ends the repeat loop.
        if (primaryAnimator.isStarted()) {
            return;
        }
        primaryAnimator.start();
        int delay = 2000;
        if (useStyle2) {
            delay = 1450;
        }
        // With the default 2500 ms interval, the next start comes 4500 ms after this one in the
        // default style, or 3950 ms after it in style 2.
        animationHandler.sendEmptyMessageDelayed(0, zoomInterval + delay);
    }
}
