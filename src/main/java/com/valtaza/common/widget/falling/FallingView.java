/*
 * Draws a list of particles and keeps animating by posting redrawTask 5 ms after each frame while
 * running is true. spawnParticles waits until the view has a measured size, creates the particles
 * from the given builder's data, and then starts the loop. stopFalling clears the flag, and the
 * next onDraw removes any pending redraw, which ends the loop.
 */
package com.valtaza.common.widget.falling;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import unnamed.FallingParticle;

public class FallingView extends View {

    public List<FallingParticle> particles;
    public int viewWidth;
    public int viewHeight;
    /**
     * Set by spawnParticles and startFalling, and cleared by stopFalling; onDraw only schedules
     * another frame while it is true.
     */
    public boolean running = false;

    public FallingView(Context context) {
        super(context);
        initParticles();
    }

    public FallingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initParticles();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // When stopped, a pending redraw is removed so the 5 ms loop ends after this frame.
        if (!running) {
          canvas.drawColor(Color.TRANSPARENT);
          FallingView.this.getHandler().removeCallbacks(redrawTask);
          return;
        }
        // With an empty list no redraw is posted, so the loop stops even while running is true,
        // until something invalidates the view again.
        if (particles.size() > 0) {
            for (int i = 0; i < particles.size(); i++) {
                particles.get(i).draw(canvas);
            }
            FallingView.this.getHandler().postDelayed(redrawTask, 5);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Falls back to 600 wide and 1000 tall when the parent leaves the size open.
        int h = measureSize(1000, heightMeasureSpec);
        int w = measureSize(600, widthMeasureSpec);
        setMeasuredDimension(w, h);
        viewWidth = w;
        viewHeight = h;
    }

    public void spawnParticles(final FallingParticle builder, final int count) {
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Particles need the view size, so this listener stays registered and retries on
                // each pre-draw until both dimensions are positive. It then unregisters itself so
                // the particles are added only once.
                if (viewWidth > 0 && viewHeight > 0) {
                    getViewTreeObserver().removeOnPreDrawListener(this);
                    for (int i = 0; i < count; i++) {
                        FallingParticle particle = new FallingParticle(builder.builder, viewWidth, viewHeight);
                        particles.add(particle);
                    }
                    running = true;
                    invalidate();
                }
                // Returning true lets the current frame draw even when spawning is still deferred.
                return true;
            }
        });
    }

    public void startFalling() {
        running = true;
        invalidate();
    }

    public void stopFalling() {
        running = false;
        invalidate();
    }

    public final void initParticles() {
        particles = new ArrayList<>();
    }

    /**
     * An exact spec wins, an at-most spec caps the default, and an unspecified spec keeps the
     * default; for example, at-most 800 with default 1000 gives 800.
     */
    public final int measureSize(int defaultSize, int measureSpec) {
        int result = defaultSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(result, specSize);
        }
        return result;
    }

    public Runnable redrawTask = new Runnable() {
        @Override
        public void run() {
            invalidate();
        }
    };

}
