/*
 * Binds feed rows that all share one layout. Type 1003 rows put the wrapper's prebuilt ad view
 * into native_outer_view. Every other type builds a NativeCPUView from the wrapper's
 * IBasicCPUData, reports an impression on the container and registers a click on it.
 */
package com.valtaza.mobile.library.ad.feed

import android.view.ViewGroup
import android.widget.RelativeLayout

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valtaza.mobile.api.IBasicCPUData
import com.valtaza.mobile.library.R
import com.valtaza.mobile.library.ad.adLayout.NativeCPUView

import unnamed.FeedItem

class FeedAdapter : BaseMultiItemQuickAdapter<FeedItem, BaseViewHolder>(null) {

    init {
        addItemType(1001, R.layout.feed_native_listview_item)
        addItemType(1002, R.layout.feed_native_listview_item)
        addItemType(1003, R.layout.feed_native_listview_item)
    }

    fun bindAdView(helper: BaseViewHolder?, item: FeedItem) {
        helper?.apply {
            val viewGroup = getView<ViewGroup>(R.id.native_outer_view)
            // Rows are recycled, so the container is cleared first; without it an earlier row's ad
            // would remain, and nothing is added when the wrapper is null.
            viewGroup.removeAllViews()
            if (item.getAdWrapper() != null) {
                val wrapper = item.getAdWrapper()
                viewGroup.addView(wrapper!!.adView)
            }
        }
    }

    fun bindCpuView(helper: BaseViewHolder?, item: FeedItem) {
        if (helper != null) {
            val wrapper = item.getAdWrapper()
            val ad = wrapper?.data as IBasicCPUData
            val container = helper.getView<RelativeLayout>(R.id.native_outer_view)
            if (container.childCount > 0) {
                container.removeAllViews()
            }
            val view = NativeCPUView(mContext)
            if (view.parent != null) {
                (view.parent as ViewGroup).removeView(view)
            }
            view.setItemData(ad)
            container.addView(view)
            // The impression is reported on every bind, including when a recycled row is bound
            // again.
            ad.onImpression(container)
            helper.addOnClickListener(R.id.native_outer_view)
        }
    }

    override fun convert(holder: BaseViewHolder?, item: FeedItem?) {
        item?.apply {
            // Any item type other than 1003, not only 1001 and 1002, takes the CPU path.
            if (itemType == 1003) {
                bindAdView(holder, this)
            } else {
                bindCpuView(holder, this)
            }
        }
    }
}
