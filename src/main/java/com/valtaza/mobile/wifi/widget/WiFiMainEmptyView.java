/*
 * Rounded card holding an empty-state message with a title, a description and a button, inflated
 * from its own layout. Its corner radius comes from the dp_7 dimension. The setters write straight
 * into the child views found through findCachedView.
 */
package com.valtaza.mobile.wifi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.byteww.llqql.R.id;
import com.sofo.ttclean.R;

import java.util.HashMap;

import unnamed.ColorUtil;

public final class WiFiMainEmptyView extends CardView {
    public WiFiMainEmptyView(Context context) {
        super(context);
        this.initView();
    }

    public final void initView() {
        LayoutInflater.from(this.getContext()).inflate(R.layout.view_wifi_main_empty, this);
        Context context = this.getContext();
        // The radius is set after inflating, through ColorUtil.getDimension with the card's own
        // context.
        this.setRadius(ColorUtil.getDimension(R.dimen.dp_7, context));
    }

    /**
     * Does nothing when the button is missing from the layout. The text setters below have no such
     * check, so their views must exist.
     */
    public final void setBtnClick(OnClickListener clickListener) {
        TextView button = (TextView)this.findCachedView(id.btn_wifi_main_empty);
        if (button != null) {
            button.setOnClickListener(clickListener);
        }

    }

    public final void setBtnText(String btnText) {
        TextView button = (TextView)this.findCachedView(id.btn_wifi_main_empty);
        button.setText(btnText);
    }

    public final void setDesc(String desc) {
        TextView descView = (TextView)this.findCachedView(id.tv_wifi_main_empty_desc);
        descView.setText(desc);
    }

    public final void setTitle(String title) {
        TextView titleView = (TextView)this.findCachedView(id.tv_wifi_main_empty_title);
        titleView.setText(title);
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

    public WiFiMainEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

}
