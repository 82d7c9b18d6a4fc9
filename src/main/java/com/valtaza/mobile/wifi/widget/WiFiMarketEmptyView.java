/*
 * Empty-state panel: a white, vertical LinearLayout holding an image, a title and a button
 * inflated from its layout. Each setter resolves its child through findCachedView. A setter does
 * nothing when its child is absent, so callers can set any field whatever the layout contains.
 */
package com.valtaza.mobile.wifi.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.byteww.llqql.R.id;
import com.sofo.ttclean.R;

import java.util.HashMap;

public final class WiFiMarketEmptyView extends LinearLayout {
    public WiFiMarketEmptyView(Context context) {
        super(context);
        this.initView();
    }

    public final void initView() {
        LayoutInflater.from(this.getContext()).inflate(R.layout.view_wifi_market_empty, this);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setBackgroundColor(Color.WHITE);
    }

    /**
     * The listener is attached only if the button is found; a null listener is passed on as given.
     */
    public final void setBtnClick(OnClickListener clickListener) {
        TextView button = (TextView)this.findCachedView(id.btn_wifi_market_empty);
        if (button != null) {
            button.setOnClickListener(clickListener);
        }

    }

    public final void setBtnText(String btnText) {
        TextView button = (TextView)this.findCachedView(id.btn_wifi_market_empty);
        if (button != null) {
            button.setText(btnText);
        }

    }

    /**
     * imageRes is a drawable resource id passed straight to setImageResource.
     */
    public final void setImageRes(int imageRes) {
        ImageView imageView = (ImageView)this.findCachedView(id.iv_wifi_market_empty);
        if (imageView != null) {
            imageView.setImageResource(imageRes);
        }

    }

    public final void setTitle(String title) {
        TextView titleView = (TextView)this.findCachedView(id.tv_wifi_market_empty_title);
        if (titleView != null) {
            titleView.setText(title);
        }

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

    public WiFiMarketEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

}
