/*
 * Tile that shows a title plus either a loading progress bar or a description, inflated from its
 * own layout into itself. resetState switches it back to loading, and setDesc hides the progress
 * bar and shows the given text. All child views are resolved through findCachedView, which
 * remembers each lookup by id.
 */
package com.valtaza.mobile.wifi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.byteww.llqql.R.id;
import com.sofo.ttclean.R;

import java.util.HashMap;

import unnamed.ViewUtil;

public final class SpeedGridItemView extends ConstraintLayout {
    public SpeedGridItemView(Context context) {
        super(context);
        this.initView();
    }

    public final void initView() {
        this.setBackgroundResource(R.drawable.bg_wifi_speed_test_grid);
        LayoutInflater.from(this.getContext()).inflate(R.layout.view_wifi_speed_test_grid, this);
    }

    /**
     * Reverses setDesc: the description goes through ViewUtil.invisible and the progress bar is
     * shown again.
     */
    public final void resetState() {
        ViewUtil.invisible((TextView)this.findCachedView(id.tv_wifi_speed_test_grid_desc));
        ViewUtil.show((ProgressBar)this.findCachedView(id.pb_wifi_speed_test_grid));
    }

    public final void setDesc(String desc) {
        // Visibility is checked first, so each toggle runs only when the state actually changes.
        if (ViewUtil.isVisible((ProgressBar)this.findCachedView(id.pb_wifi_speed_test_grid))) {
            ViewUtil.hide((ProgressBar)this.findCachedView(id.pb_wifi_speed_test_grid));
        }

        if (!ViewUtil.isVisible((TextView)this.findCachedView(id.tv_wifi_speed_test_grid_desc))) {
            ViewUtil.show((TextView)this.findCachedView(id.tv_wifi_speed_test_grid_desc));
        }

        // The text is set on every call, whether or not the visibility changed.
        TextView descView = (TextView)this.findCachedView(id.tv_wifi_speed_test_grid_desc);
        descView.setText(desc);
    }

    public final void setTitle(String title) {
        TextView titleView = (TextView)this.findCachedView(id.tv_wifi_speed_test_grid_title);
        titleView.setText(title);
    }

    public HashMap viewCache;

    /**
     * The map is created on first use. An id whose lookup returned null is stored as null, so it
     * is searched again on the next call.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    public SpeedGridItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

}
