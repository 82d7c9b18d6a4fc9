/*
 * Overlay view with a loading background and one text line. showWording writes the text into the
 * inflated tv_ad_loading view, found once through findCachedView, and then makes the overlay
 * visible; hide reverses only the visibility.
 */
package com.valtaza.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sofo.ttclean.R;

import java.util.HashMap;

import unnamed.ViewUtil;

public final class AdLoadingView extends ConstraintLayout {

    public HashMap viewCache;

    public AdLoadingView(Context context) {
        super(context);
        initView();
    }

    public AdLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_ad_loading, this);
        setBackgroundResource(R.drawable.bg_ad_loading);
    }

    public final void showLoading() {
        showWording("加载中...");
    }

    public final void showWording(String wording) {
        TextView tv_ad_loading = (TextView) findCachedView(com.byteww.llqql.R.id.tv_ad_loading);
        tv_ad_loading.setText(wording);
        ViewUtil.show(this);
    }

    public final void hide() {
        ViewUtil.hide(this);
    }

    /**
     * Caches each id's lookup under this view. A lookup that finds nothing stores null, which
     * counts as a miss, so the next call searches again.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        boolean isViewNull = view == null;
        if (isViewNull) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
