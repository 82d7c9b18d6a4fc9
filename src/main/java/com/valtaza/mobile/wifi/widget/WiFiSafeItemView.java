/*
 * Card with a title row and five check rows, each row having a progress bar and a finish view.
 * showProgressState puts the title and all rows into the running look. setItemFinish completes one
 * row by its number, and showFinishState completes the title and every row at once. Fixed ids go
 * through findCachedView, while setItemFinish builds resource names from the row number.
 */
package com.valtaza.mobile.wifi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.cardview.widget.CardView;

import com.byteww.llqql.R.id;
import com.sofo.ttclean.R;

import java.util.HashMap;

import unnamed.ColorUtil;
import unnamed.ViewUtil;

public final class WiFiSafeItemView extends CardView {
    public WiFiSafeItemView(Context context) {
        super(context);
        this.initView();
    }

    public final void initView() {
        LayoutInflater.from(this.getContext()).inflate(R.layout.view_wifi_safe_item, this);
        Context context = this.getContext();
        // Corner radius comes from the dp_7 dimension through ColorUtil.getDimension.
        this.setRadius(ColorUtil.getDimension(R.dimen.dp_7, context));
    }

    /**
     * Hides the title's progress bar and all five row progress bars, then shows the title's finish
     * icon and every row's finish text. It is the only method that completes the title row.
     */
    public final void showFinishState() {
        ProgressBar progressBar = (ProgressBar)this.findCachedView(id.pb_wifi_safe_view_title);
        ViewUtil.hide(progressBar);
        progressBar = (ProgressBar)this.findCachedView(id.pb_wifi_safe_view_item1);
        ViewUtil.hide(progressBar);
        progressBar = (ProgressBar)this.findCachedView(id.pb_wifi_safe_view_item2);
        ViewUtil.hide(progressBar);
        progressBar = (ProgressBar)this.findCachedView(id.pb_wifi_safe_view_item3);
        ViewUtil.hide(progressBar);
        progressBar = (ProgressBar)this.findCachedView(id.pb_wifi_safe_view_item4);
        ViewUtil.hide(progressBar);
        progressBar = (ProgressBar)this.findCachedView(id.pb_wifi_safe_view_item5);
        ViewUtil.hide(progressBar);
        ImageView finishIcon = (ImageView)this.findCachedView(id.iv_wifi_safe_view_title_finish);
        ViewUtil.show(finishIcon);
        TextView finishText = (TextView)this.findCachedView(id.tv_wifi_safe_view_finish1);
        ViewUtil.show(finishText);
        finishText = (TextView)this.findCachedView(id.tv_wifi_safe_view_finish2);
        ViewUtil.show(finishText);
        finishText = (TextView)this.findCachedView(id.tv_wifi_safe_view_finish3);
        ViewUtil.show(finishText);
        finishText = (TextView)this.findCachedView(id.tv_wifi_safe_view_finish4);
        ViewUtil.show(finishText);
        finishText = (TextView)this.findCachedView(id.tv_wifi_safe_view_finish5);
        ViewUtil.show(finishText);
    }

    /**
     * Mirror of showFinishState: the progress bars are shown and the finish views are passed to
     * ViewUtil.invisible, so a finished card can run again.
     */
    public final void showProgressState() {
        ProgressBar progressBar = (ProgressBar)this.findCachedView(id.pb_wifi_safe_view_title);
        ViewUtil.show(progressBar);
        progressBar = (ProgressBar)this.findCachedView(id.pb_wifi_safe_view_item1);
        ViewUtil.show(progressBar);
        progressBar = (ProgressBar)this.findCachedView(id.pb_wifi_safe_view_item2);
        ViewUtil.show(progressBar);
        progressBar = (ProgressBar)this.findCachedView(id.pb_wifi_safe_view_item3);
        ViewUtil.show(progressBar);
        progressBar = (ProgressBar)this.findCachedView(id.pb_wifi_safe_view_item4);
        ViewUtil.show(progressBar);
        progressBar = (ProgressBar)this.findCachedView(id.pb_wifi_safe_view_item5);
        ViewUtil.show(progressBar);
        ImageView finishIcon = (ImageView)this.findCachedView(id.iv_wifi_safe_view_title_finish);
        ViewUtil.invisible(finishIcon);
        TextView finishText = (TextView)this.findCachedView(id.tv_wifi_safe_view_finish1);
        ViewUtil.invisible(finishText);
        finishText = (TextView)this.findCachedView(id.tv_wifi_safe_view_finish2);
        ViewUtil.invisible(finishText);
        finishText = (TextView)this.findCachedView(id.tv_wifi_safe_view_finish3);
        ViewUtil.invisible(finishText);
        finishText = (TextView)this.findCachedView(id.tv_wifi_safe_view_finish4);
        ViewUtil.invisible(finishText);
        finishText = (TextView)this.findCachedView(id.tv_wifi_safe_view_finish5);
        ViewUtil.invisible(finishText);
    }

    // views are looked up by resource name, e.g. "tv_wifi_safe_view_finish3"
    public final void setItemFinish(@IntRange(from = 1L,to = 5L) int position) {
        // getIdentifier resolves the name in the app package at run time. For example, position 3
        // yields tv_wifi_safe_view_finish3 and pb_wifi_safe_view_item3. The 1 to 5 range is only a
        // lint annotation and is not checked here. These lookups bypass viewCache, and the title
        // row is left unchanged.
        View view = this.findViewById(this.getResources().getIdentifier("tv_wifi_safe_view_finish" + position, "id", this.getContext().getPackageName()));
        ViewUtil.show(view);
        view = this.findViewById(this.getResources().getIdentifier("pb_wifi_safe_view_item" + position, "id", this.getContext().getPackageName()));
        ViewUtil.hide(view);
    }

    public HashMap viewCache;

    /**
     * Lookups are cached per id in a map created on first use. A null result is stored and looked
     * up again on the next call.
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

    public WiFiSafeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

}
