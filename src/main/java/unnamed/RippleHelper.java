package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch ripple for a view: a translucent circle grows from the touch point on release, and the
 * view's click runs once the ripple has finished.
 */
public class RippleHelper {
    public final View view;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path clipPath = new Path();
    public final RectF bounds = new RectF();
    public float touchX;
    public float touchY;
    public float rippleRadius;
    public float cornerRadius;
    public ValueAnimator animator;
    public boolean clickPending;

    public RippleHelper(View view) {
        this.view = view;
        paint.setColor(Color.argb(40, 0, 0, 0));
    }

    public void onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchX = event.getX();
            touchY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && view.isEnabled()) {
            startRipple();
        }
    }

    public void startRipple() {
        float maxRadius = (float) Math.hypot(Math.max(touchX, view.getWidth() - touchX), Math.max(touchY, view.getHeight() - touchY));
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, maxRadius);
        animator.setDuration(300L);
        animator.addUpdateListener(animation -> {
            rippleRadius = (float) animation.getAnimatedValue();
            view.invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rippleRadius = 0f;
                view.invalidate();
                if (clickPending) {
                    clickPending = false;
                    view.performClick();
                }
            }
        });
        animator.start();
    }

    public void draw(Canvas canvas) {
        if (rippleRadius <= 0f) {
            return;
        }
        canvas.save();
        bounds.set(0, 0, view.getWidth(), view.getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.clipPath(clipPath);
        canvas.drawCircle(touchX, touchY, rippleRadius, paint);
        canvas.restore();
    }

    /** True while a ripple runs and the click has not been deferred to its end yet. */
    public boolean hasPendingClick() {
        return animator != null && animator.isRunning() && !clickPending;
    }

    public void performPendingClick() {
        clickPending = true;
    }

    public void setRadius(float radius) {
        cornerRadius = radius;
        view.invalidate();
    }
}
