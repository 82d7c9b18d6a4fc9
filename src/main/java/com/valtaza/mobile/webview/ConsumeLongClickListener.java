/*
 * Shared stateless long-click handler that reports every long press as handled, so the view's
 * default long-press behaviour never runs.
 */
package com.valtaza.mobile.webview;

import android.view.View;

public final class ConsumeLongClickListener implements View.OnLongClickListener {
    public static final ConsumeLongClickListener INSTANCE = new ConsumeLongClickListener();

    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}
