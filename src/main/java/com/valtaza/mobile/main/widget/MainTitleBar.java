/*
 * Top title bar of the main screen. It inflates its layout, fits the immersive status-bar view
 * through StatusBarUtil, and opens MineActivity from this view's context when the menu icon is
 * tapped. Child views are fetched through findCachedView, which keeps findViewById results in a
 * map keyed by id.
 */
package com.valtaza.mobile.main.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sofo.ttclean.R;
import com.valtaza.common.utils.statusbar.ImmerseView;
import com.valtaza.mobile.mine.MineActivity;

import java.util.HashMap;

import unnamed.StatusBarUtil;

public final class MainTitleBar extends ConstraintLayout {
    /**
     * Raw map from boxed view id to view, created on first use by findCachedView.
     */
    public HashMap viewCache;

    public MainTitleBar(Context context) {
        super(context);
        this.initViews();
    }

    public MainTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

    public final void initViews() {
        LayoutInflater.from(this.getContext()).inflate(R.layout.view_main_title_bar, this);
        ImmerseView immerseView = (ImmerseView)this.findCachedView(com.byteww.llqql.R.id.immerse_main_title_bar);
        StatusBarUtil.fitImmerseView(immerseView);

        ((ImageView)this.findCachedView(com.byteww.llqql.R.id.iv_main_title_bar_menu)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MainTitleBar.this.getContext().startActivity(new Intent(MainTitleBar.this.getContext(), MineActivity.class));
            }
        });
    }

    /**
     * Checks the map before searching the hierarchy. Because a null search result is stored as
     * null, an id not present in the layout is searched again on every call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
