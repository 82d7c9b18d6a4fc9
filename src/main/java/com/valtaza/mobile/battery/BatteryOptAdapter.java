/*
 * Binds each BatteryItem to one item_battery_opt row, setting its icon, start text and end text.
 * It then uses the item's loading flag to show either the end text or a progress bar in the same
 * slot.
 */
package com.valtaza.mobile.battery;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sofo.ttclean.R;

import unnamed.BatteryItem;
import kotlin.jvm.internal.Intrinsics;

public final class BatteryOptAdapter extends BaseQuickAdapter<BatteryItem, BaseViewHolder> {
    public BatteryOptAdapter() {
        super(R.layout.item_battery_opt);
    }

    @Override
    public void convert(BaseViewHolder helper, BatteryItem item) {
        if (helper != null) {
            // Fails fast on a null item before any getter runs; a null helper skips all binding
            // instead.
            Intrinsics.checkNotNull(item);
            helper.setImageResource(R.id.iv_item_battery_opt, item.getIconRes());
        }
        if (helper != null) {
            Intrinsics.checkNotNull(item);
            helper.setText(R.id.tv_item_battery_opt_start, item.getStartText());
        }
        if (helper != null) {
            Intrinsics.checkNotNull(item);
            helper.setText(R.id.tv_item_battery_opt_end, item.getEndText());
        }
        if (helper != null) {
            Intrinsics.checkNotNull(item);
            // The two setGone calls are opposites: loading true hides the end text and shows the
            // progress bar, and loading false does the reverse, so exactly one of them is visible.
            helper.setGone(R.id.tv_item_battery_opt_end, !item.isLoading());
        }
        if (helper != null) {
            Intrinsics.checkNotNull(item);
            helper.setGone(R.id.pb_battery_opt_loading, item.isLoading());
        }
    }
}
