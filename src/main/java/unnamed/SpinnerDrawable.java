/*
 * Animatable spinner that draws twelve capsule-shaped bars around the centre of its bounds, 30
 * degrees apart, using the paint from FillDrawable. A ValueAnimator snaps each update to a
 * 30-degree step, stores it in rotation and invalidates, and draw turns the whole set by that
 * angle.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

import androidx.annotation.NonNull;

public class SpinnerDrawable extends FillDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {
    public int lastWidth = 0;
    public int lastHeight = 0;

    public ValueAnimator animator;
    public int rotation = 0;
    public Path path = new Path();

    public SpinnerDrawable() {
        // Counts from 30 to 3600 linearly over 10 s, since a null interpolator means linear, and
        // restarts forever. That is about one full turn per second.
        animator = ValueAnimator.ofInt(30, 3600);
        animator.setDuration(10000);
        animator.setInterpolator(null);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int boundsWidth = bounds.width();
        int boundsHeight = bounds.height();

        // Bar size scales with width. For example, 220 px gives side 10, so each bar is made of
        // circles of radius 10 at x=170 and x=210 joined by a rectangle, and it spans x=160 to the
        // right edge at 220.
        float side = (float) (boundsWidth) / (float) (22.0f);
        side = Math.max(1.0f, side);

        if (lastWidth != boundsWidth || lastHeight != boundsHeight) {

            path.reset();
            path.addCircle(
                    boundsWidth - side,
                    boundsHeight / 2.0f,
                    side,
                    Path.Direction.CW);

            path.addRect(
                    boundsWidth - side * 5,
                    boundsHeight / 2.0f - side,
                    boundsWidth - side,
                    boundsHeight / 2.0f + side,
                    Path.Direction.CW);

            path.addCircle(
                    boundsWidth - side * 5,
                    boundsHeight / 2.0f,
                    side,
                    Path.Direction.CW);
            lastWidth = boundsWidth;
            lastHeight = boundsHeight;
        }

        canvas.save();
        canvas.rotate(rotation, boundsWidth / 2.0f, boundsHeight / 2.0f);

        for (int i = 0; i < 12; ++i) {
            // Alpha starts at 85 and rises by 17 per bar. The rotations add up, so bar i sits at
            // rotation + 30*(i+1) degrees.
            this.paint.setAlpha((5 + i) * 17);
            canvas.rotate(30, boundsWidth / 2.0f, boundsHeight / 2.0f);
            canvas.drawPath(path, this.paint);
        }
        canvas.restore();
    }

    @Override
    public void start() {
        if (!animator.isRunning()) {
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator.isRunning()) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Integer division floors to a multiple of 30, so 95 becomes 90 and the spinner jumps one
        // bar spacing at a time.
        rotation = (((Integer) animation.getAnimatedValue()) / 30) * 30;
        invalidateSelf();
    }
}
