package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/**
 * Water filling the lower half of its bounds, with two sine waves running along the surface.
 * setWave takes the wave height (px), the wave length (px), the distance the waves move per frame
 * (px) and the shift of the second wave against the first (px).
 */
public final class WaveDrawable extends Drawable implements Animatable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public float amplitude = 5f;
    public float waveLength = 15f;
    public float speed = 5f;
    public float gap = 5f;
    public float offset;
    public ValueAnimator animator;

    public WaveDrawable() {
        paint.setColor(Color.parseColor("#8045D27A"));
    }

    public void setWave(float amplitude, float waveLength, float speed, float gap) {
        this.amplitude = amplitude;
        this.waveLength = waveLength;
        this.speed = speed;
        this.gap = gap;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        drawWave(canvas, bounds, offset);
        drawWave(canvas, bounds, offset + gap);
    }

    public void drawWave(Canvas canvas, Rect bounds, float shift) {
        float level = bounds.top + bounds.height() / 2f;
        path.reset();
        path.moveTo(bounds.left, bounds.bottom);
        for (int x = bounds.left; x <= bounds.right; x += 2) {
            path.lineTo(x, level + (float) Math.sin(2 * Math.PI * (x + shift) / waveLength) * amplitude);
        }
        path.lineTo(bounds.right, bounds.bottom);
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public void start() {
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            offset = (offset + speed) % waveLength;
            invalidateSelf();
        });
        animator.start();
    }

    @Override
    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
