/*
 * Works out a view's target pixel size for Glide and hands it to SizeReadyCallbacks. addCallback
 * answers at once when both dimensions are valid; otherwise it queues the callback and installs
 * one SizeLayoutListener as a pre-draw listener. checkCurrentDimens delivers the size to all
 * queued callbacks once it becomes valid, then clears the queue and the listener. Each size comes
 * from layout params, then the measured size, then the screen's longer side for WRAP_CONTENT.
 */
package unnamed;

import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.request.target.SizeReadyCallback;
import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.List;

@VisibleForTesting
public final class ViewSizeTracker {

    /**
     * 缓存的屏幕最大边长
     */
    @Nullable
    @VisibleForTesting
    public static Integer maxDisplayDimension;

    public final View view;

    /**
     * Pending callbacks, filled only while the size is not yet valid.
     */
    public final List<SizeReadyCallback> callbacks = new ArrayList<>();
    @Nullable
    public SizeLayoutListener preDrawListener;

    // 为true时，视图正在请求布局则不使用其当前尺寸
    public boolean waitForLayout;

    public ViewSizeTracker(@NonNull View view) {
        this.view = view;
    }


    public static int getMaxDisplayDimension(@NonNull Context context) {
        if (maxDisplayDimension == null) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Preconditions.checkNotNull(windowManager);
            Display display = windowManager.getDefaultDisplay();
            Point displayDimensions = new Point();
            display.getSize(displayDimensions);
            maxDisplayDimension = Math.max(displayDimensions.x, displayDimensions.y);
        }
        return maxDisplayDimension;
    }

    public void checkCurrentDimens() {
        // With no waiting callbacks there is nothing to deliver, and the listener is left in
        // place.
        if (callbacks.isEmpty()) {
            return;
        }
        int currentWidth = getTargetWidth();
        int currentHeight = getTargetHeight();
        if (!isValidSize(currentWidth, currentHeight)) {
            return;
        }
        // Notifying before clearing lets each callback see the size once; the clear then detaches
        // the listener so later draws do nothing.
        notifyCallbacks(currentWidth, currentHeight);
        clearCallbacksAndListener();
    }

    public final void notifyCallbacks(int width, int height) {
        // Iterates a copy so a callback may call removeCallback without a
        // ConcurrentModificationException.
        for (SizeReadyCallback cb : new ArrayList<>(callbacks)) {
            cb.onSizeReady(width, height);
        }
    }

    public final int getTargetHeight() {
        int verticalPadding = view.getPaddingTop() + view.getPaddingBottom();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Missing layout params count as size 0, which leaves the decision to the measured size.
        int layoutParamSize = layoutParams != null ? layoutParams.height : 0;
        return getTargetDimen(view.getHeight(), layoutParamSize, verticalPadding);
    }

    public final int getTargetWidth() {
        int horizontalPadding = view.getPaddingLeft() + view.getPaddingRight();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int layoutParamSize = layoutParams != null ? layoutParams.width : 0;
        return getTargetDimen(view.getWidth(), layoutParamSize, horizontalPadding);
    }

    /**
     * Tries the param size minus padding, then 0 if waiting on a pending layout, then the measured
     * size minus padding, then the screen's longer side for WRAP_CONTENT when no layout is
     * pending, else 0. E.g. param 300 with padding 20 and 20 gives 260; MATCH_PARENT (-1) falls
     * through, so a measured 1080 with the same padding gives 1040.
     */
    public final int getTargetDimen(int viewSize, int paramSize, int paddingSize) {
        int adjustedParamSize = paramSize - paddingSize;
        if (adjustedParamSize > 0) {
            return adjustedParamSize;
        }
        // 0 marks the dimension as not ready, so callers wait for a later pre-draw pass.
        if (waitForLayout && view.isLayoutRequested()) {
            return 0;
        }
        int adjustedViewSize = viewSize - paddingSize;
        if (adjustedViewSize > 0) {
            return adjustedViewSize;
        }
        // WRAP_CONTENT is used only once layout has settled; before that, 0 waits for a measured
        // size.
        if (!view.isLayoutRequested() && paramSize == ViewGroup.LayoutParams.WRAP_CONTENT) {
            if (Log.isLoggable("ViewTarget", Log.INFO)) {
                Log.i(
                        "ViewTarget",
                        "Glide treats LayoutParams.WRAP_CONTENT as a request for an image the size of this device's"
                                + " screen dimensions. If you want to load the original image and are ok with the"
                                + " corresponding memory cost and OOMs (depending on the input size), use"
                                + " override(Target.SIZE_ORIGINAL). Otherwise, use LayoutParams.MATCH_PARENT, set"
                                + " layout_width and layout_height to fixed dimension, or use .override() with fixed"
                                + " dimensions.");
            }
            return getMaxDisplayDimension(this.view.getContext());
        }
        return 0;
    }

    public void removeCallback(@NonNull SizeReadyCallback cb) {
        callbacks.remove(cb);
    }

    @SuppressWarnings("deprecation")
    public void clearCallbacksAndListener() {
        ViewTreeObserver observer = view.getViewTreeObserver();
        // Removing a listener from an observer that is no longer alive throws
        // IllegalStateException, so only a live one is touched.
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(preDrawListener);
        }
        preDrawListener = null;
        callbacks.clear();
    }

    public final boolean isValidSize(int currentWidth, int currentHeight) {
        return isValidDimen(currentWidth) && isValidDimen(currentHeight);
    }

    // Integer.MIN_VALUE 也视为有效尺寸
    public final boolean isValidDimen(int dimen) {
        // Integer.MIN_VALUE is the value of Glide's Target.SIZE_ORIGINAL, so it passes as valid.
        return dimen > 0 || dimen == Integer.MIN_VALUE;
    }

    public void addCallback(@NonNull SizeReadyCallback cb) {
        int currentWidth = getTargetWidth();
        int currentHeight = getTargetHeight();

        // A ready size is delivered at once, and the callback is never stored.
        if (isValidSize(currentWidth, currentHeight)) {
            cb.onSizeReady(currentWidth, currentHeight);
            return;
        }

        // Only add observers in the case that one of the dimens isn't ready.
        if (!callbacks.contains(cb)) {
            callbacks.add(cb);
        }
        // One listener serves all queued callbacks; a new one is created after
        // clearCallbacksAndListener sets this field to null.
        if (preDrawListener == null) {
            ViewTreeObserver observer = view.getViewTreeObserver();
            preDrawListener = new SizeLayoutListener(this);
            observer.addOnPreDrawListener(preDrawListener);
        }
    }
}
