/*
 * Drawable that paints a white background with a rounded, padded track, and while started sweeps a
 * translucent white gradient across it. draw builds the gradient and track bounds once, from the
 * first canvas it sees. On each running frame it shifts the gradient by offset, advances offset,
 * and posts a delayed message to the handler for the next frame. start and stop only flip running
 * and invalidate; the frame loop itself lives in draw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ShimmerDrawable extends Drawable implements Animatable {
    //render
    public Paint shimmerPaint;
    public Paint trackPaint;
    //gradient
    public LinearGradient gradient;
    /**
     * Alpha rises from 0 to about 40% white at the centre and falls back to 0, so the band fades
     * at its edges.
     */
    public int[] gradientColors = {0x00ffffff, 0x33ffffff, 0x66ffffff, 0x33ffffff, 0x00ffffff};
    //color info
    public int trackColor = 0xff48b275;
    public int horizontalPadding;
    public int verticalPadding;
    public int cornerRadius;
    /**
     * Horizontal shift of the gradient in pixels; it grows by 24 each running frame and wraps to 0
     * past the canvas width.
     */
    public float offset = 30;
    public boolean running = false;
    public RectF bounds;
    public Handler handler;
    public ShimmerDrawable() {
        shimmerPaint = new Paint();
        shimmerPaint.setAntiAlias(true);
        shimmerPaint.setStyle(Paint.Style.FILL);

        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.FILL);
        trackPaint.setColor(trackColor);
        horizontalPadding = DensityUtil.dpToPxInt(18f);
        verticalPadding = DensityUtil.dpToPxInt(16f);
        cornerRadius = DensityUtil.dpToPxInt(4f);
        matrix = new Matrix();
        handler = new HandlerCallback(this);
    }
    /**
     * Maps state 2, state 3 and any other value to fixed track colours; the trackColor field
     * itself is not changed.
     */
    public void applyState(int state) {
        switch (state) {
            case 2:
                trackPaint.setColor(0xff489e6d);
                break;
            case 3:
                trackPaint.setColor(0xffc0c0c0);
                break;
            default:
                trackPaint.setColor(0xff4bb779);
                break;
        }
        invalidateSelf();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        //for bg
        canvas.drawColor(Color.WHITE);
        //for shimmer
        if (gradient == null) {
            // Built only on the first draw, so the gradient and bounds keep the first canvas size.
            // For a 300 px tall canvas the gradient runs diagonally from (0, 100) to (230, 200).
            float thirdHeight = canvas.getHeight() / 3.0f;
            float twoThirdsHeight = thirdHeight * 2;

            gradient = new LinearGradient(0, thirdHeight, 230, twoThirdsHeight, gradientColors, null, Shader.TileMode.CLAMP);
            gradient.setLocalMatrix(matrix);
            shimmerPaint.setShader(gradient);
            // The track is inset by horizontalPadding on the left and right and by verticalPadding
            // on the top and bottom.
            bounds = new RectF(horizontalPadding, verticalPadding, canvas.getWidth() - horizontalPadding, canvas.getHeight() - verticalPadding);
        }
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, trackPaint);
        // When stopped, only the static track is drawn and no next frame is scheduled, so the loop
        // ends.
        if(!running){
            return;
        }
        matrix.reset();
        // Moving the local matrix shifts the gradient band right by offset pixels without
        // recreating the shader.
        matrix.setTranslate(offset, 0);
        gradient.setLocalMatrix(matrix);
        shimmerPaint.setShader(gradient);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, shimmerPaint);
        offset += 24;
        // Example: on a 300 px wide canvas, offset goes 30, 54, ... up to 294, then 318, which
        // exceeds 300 and resets to 0.
        if(offset>canvas.getWidth()){
            offset = 0;
        }
        if(running){
            // pause before a new sweep starts, otherwise redraw at frame rate
            int delay = offset==0 ? 1000 : 16;
            // Clearing pending messages first keeps at most one frame scheduled, even when draw
            // also runs from other invalidations.
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, delay);
        }
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    public final Matrix matrix;
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void start() {
        // The invalidation leads to a draw, which starts the frame loop.
        running = true;
        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;
        invalidateSelf();
    }
}
