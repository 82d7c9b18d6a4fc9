/*
 * Wi-Fi error panel that inflates its layout over a solid background and wires three click
 * handlers. Cancel hides the title and both buttons, and tapping the panel shows them again.
 * Connect disables PermissionConfig.config before opening the system Wi-Fi settings screen. View
 * lookups go through a lazy id-to-view cache.
 */
package com.valtaza.mobile.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sofo.ttclean.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import unnamed.PermissionConfig;
import unnamed.ViewUtil;

public final class WiFiErrorView extends ConstraintLayout {
    public HashMap viewCache;

    public WiFiErrorView(@NonNull Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        initView();
    }

    /**
     * Both context and attrs must be non-null; a null attrs throws before the layout is inflated.
     */
    public WiFiErrorView(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
        initView();
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.error_view_wifi, this);
        setBackgroundColor(Color.parseColor("#FF1F82FD"));

        findViewById(R.id.tv_error_view_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(@NonNull View view) {
                ViewUtil.hide((TextView) getCachedView(com.byteww.llqql.R.id.tv_error_view_title));
                ViewUtil.hide((TextView) getCachedView(com.byteww.llqql.R.id.tv_error_view_cancel));
                ViewUtil.hide((TextView) getCachedView(com.byteww.llqql.R.id.tv_error_view_connect));
            }
        });

        findViewById(R.id.tv_error_view_connect).setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(@NonNull View view) {
                PermissionConfig.config.setEnabled(false);
                getContext().startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        });

        // Each button's own listener consumes clicks on that button, so this handler fires only
        // for taps elsewhere on the panel.
        setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(@NonNull View view) {
                ViewUtil.show((TextView) getCachedView(com.byteww.llqql.R.id.tv_error_view_title));
                ViewUtil.show((TextView) getCachedView(com.byteww.llqql.R.id.tv_error_view_cancel));
                ViewUtil.show((TextView) getCachedView(com.byteww.llqql.R.id.tv_error_view_connect));
            }
        });

    }

    /**
     * Caches each id's lookup result; a missing view is stored as null and searched for again on
     * the next call.
     */
    public View getCachedView(int id) {
        if (viewCache == null) viewCache = new HashMap();
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
