/*
 * Stateless shared click listener that posts true on the LiveEventBus channel keyed
 * KEY_CHECK_UPDATE and does no other work itself.
 */
package com.valtaza.mobile.mine;

import android.view.View;

import com.jeremyliao.liveeventbus.LiveEventBus;

public final class CheckUpdateClickListener implements View.OnClickListener {
    public static final CheckUpdateClickListener INSTANCE;

    @Override
    public final void onClick(View view) {
        LiveEventBus.get("KEY_CHECK_UPDATE").post(true);
    }

    static {
        INSTANCE = new CheckUpdateClickListener();
    }
}
