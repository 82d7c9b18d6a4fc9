/*
 * Frame that inflates the video tips layout into itself. setTips writes text into its tips label,
 * which it finds through a lazily built id-to-view cache.
 */
package com.valtaza.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sofo.ttclean.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class VideoTipsView extends FrameLayout {
    public HashMap viewCache;

    public VideoTipsView(@NonNull Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        inflateLayout();
    }

    public VideoTipsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkParameterIsNotNull(context, "context");
        inflateLayout();
    }

    public final void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_video_tips, this);
    }

    /**
     * sets tips content
     *
     * @param tips: the text
     */
    public final void setTips(@NonNull String tips) {
        Intrinsics.checkParameterIsNotNull(tips, "tips");
        // If the label is not in the layout, the call does nothing.
        TextView tipsText = (TextView) getCachedView(com.byteww.llqql.R.id.tv_tips);
        if (tipsText != null) {
            tipsText.setText(tips);
        }
    }

    /**
     * The first lookup for an id searches the tree and stores the result, and later calls return
     * the stored view. A null result is stored too, but it reads back as null, so that id is
     * searched again each time.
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
