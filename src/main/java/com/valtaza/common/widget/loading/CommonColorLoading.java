/*
 * Shows a looping colored loading animation by installing a loading drawable as the view's
 * background. init configures it with four resource colors and fixed dimensions. Window visibility
 * changes stop it while hidden and start it again when shown, and setLoading lets callers switch
 * it on or off directly.
 */
package com.valtaza.common.widget.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.valtaza.common.R;

import unnamed.ColorLoadingDrawable;

public class CommonColorLoading extends View {

    public Context context;
    public ColorLoadingDrawable loadingDrawable;

    public CommonColorLoading(Context context) {
        super(context);
        init(context);
    }

    public CommonColorLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        // The field must be assigned before getLoadingDrawable runs, because that method passes
        // this field to the drawable.
        this.context = context;

        loadingDrawable = getLoadingDrawable();
        // 0xff is full opacity.
        loadingDrawable.setAlpha(0xff);
        loadingDrawable.setColors(new int[]{
            context.getResources().getColor(R.color.common_loading_circle_color_1),
            context.getResources().getColor(R.color.common_loading_circle_color_2),
            context.getResources().getColor(R.color.common_loading_circle_color_3),
            context.getResources().getColor(R.color.common_loading_circle_color_4)
        });
        loadingDrawable.setDimensions(25.0, 25.0, 11.0, 3.0);
        // Installed as the background, so the drawable is laid out and drawn with the view's
        // bounds.
        setBackgroundDrawable(loadingDrawable);
    }

    public void startLoading() {
        loadingDrawable.start();
    }

    public void stopLoading() {
        loadingDrawable.stop();
    }

    /**
     * Restarts through the same path as startLoading; no paused position is kept here.
     */
    public void resumeLoading() {
        startLoading();
    }

    public ColorLoadingDrawable getLoadingDrawable() {
        return new ColorLoadingDrawable(context, this);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Any window visibility other than INVISIBLE or GONE restarts the animation.
        if (visibility == View.INVISIBLE || visibility == View.GONE) {
            stopLoading();
            clearAnimation();
        } else {
            resumeLoading();
        }
    }

    public void setLoading(boolean loading) {
        if (loading) {
            startLoading();
        } else {
            stopLoading();
        }
    }
}
