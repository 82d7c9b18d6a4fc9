/*
 * Binds Wi-Fi list rows of two kinds. Header rows show an icon, a title and a description. Child
 * rows show a title plus a progress indicator or an icon, chosen by whether the item is still
 * loading. The constructor requires a non-null list and hands it to the base adapter.
 */
package com.valtaza.mobile.wifi;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sofo.ttclean.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import unnamed.WifiItem;

public final class WifiAdapter extends BaseMultiItemQuickAdapter<WifiItem, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder baseViewHolder, WifiItem wifiItem) {
        // A null holder does nothing. A null item leaves bool null, so checkNotNull throws.
        if (baseViewHolder != null) {
            Boolean bool = null;
            if (wifiItem != null) {
                bool = wifiItem.isTitle();
            }
            Intrinsics.checkNotNull(bool);
            if (bool) {
                baseViewHolder.setImageResource(R.id.ivWiFiTitle, wifiItem.getIcon());
                baseViewHolder.setText(R.id.tvWifiTitle, wifiItem.getTitle());
                baseViewHolder.setText(R.id.tvWiFiTitleDes, wifiItem.getDescription());
                return;
            }
            baseViewHolder.setText(R.id.tvWiFiChild, wifiItem.getTitle());
            // The loading and finished states pass opposite flags for the progress bar and the
            // child icon, swapping which of the two is gone.
            if (wifiItem.isLoading()) {
                baseViewHolder.setGone(R.id.pbWiFiItem, true);
                baseViewHolder.setGone(R.id.ivWiFiChild, false);
                return;
            }
            baseViewHolder.setGone(R.id.pbWiFiItem, false);
            baseViewHolder.setGone(R.id.ivWiFiChild, true);
        }
    }

    public WifiAdapter(List<WifiItem> list) {
        super(list);
        Intrinsics.checkNotNullParameter(list, "dataList");
        a(1, R.layout.item_wifi_title);
        a(0, R.layout.item_wifi_child);
    }
}
