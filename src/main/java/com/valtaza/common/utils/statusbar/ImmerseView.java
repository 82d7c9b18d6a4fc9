package com.valtaza.common.utils.statusbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A blank view that the pages put where the status bar lies over their content: once fitted
 * (StatusBarUtil.fitImmerseView) it is exactly as tall as the status bar.
 */
public class ImmerseView extends View {

    public ImmerseView(Context context) {
        super(context);
    }

    public ImmerseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
