/*
 * Binds each card of the result page feed list. convert sends content items to bindCpuView and all
 * other items to bindAdView, and both fill the same native_outer_view container in the row. The ad
 * path clears the container and lets the item's ad data show itself there, using the adapter
 * context as a BaseActivity. The content path builds a new NativeCPUView, reports an impression on
 * the container and registers it for item clicks. Null items are left unbound.
 */
package com.valtaza.mobile.finish

import android.view.ViewGroup
import android.widget.RelativeLayout

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sofo.ttclean.R
import com.valtaza.mobile.library.ad.adLayout.NativeCPUView
import com.valtaza.mobile.library.base.BaseActivity

import unnamed.FeedItem

/**
 * 通用结果页卡片FeedAdapter
 *
 */
class CommonFinishFeedAdapter protected constructor() : BaseMultiItemQuickAdapter<FeedItem, BaseViewHolder>(null) {
    fun bindAdView(holder: BaseViewHolder?, gh: FeedItem) {
        if (holder != null) {
            val adRootView = holder.getView<ViewGroup>(R.id.native_outer_view)
            adRootView.removeAllViews()
            if (gh.getAdData() != null) {
                val tl = gh.getAdData()!!
                // Requires the adapter's context to be a BaseActivity; otherwise the cast throws.
                val activity = mContext as BaseActivity
                tl.show(activity, adRootView, null)
            } else {
                adRootView.removeAllViews()
            }
        }
    }

    fun bindCpuView(holder: BaseViewHolder?, gh: FeedItem) {
        if (holder != null) {
            val container = holder.getView<RelativeLayout>(R.id.native_outer_view)
            if (container.childCount > 0) {
                container.removeAllViews()
            }
            // A new view is made on every bind, and clearing the container first keeps a recycled
            // row at one card.
            val nativeCPUView = NativeCPUView(mContext)
            if (nativeCPUView.parent != null) {
                (nativeCPUView.parent as ViewGroup).removeView(nativeCPUView)
            }
            nativeCPUView.setItemData(gh.getCpuData())
            container.addView(nativeCPUView)
            val iBasicCPUData = gh.getCpuData()
            if (iBasicCPUData != null) {
                iBasicCPUData.onImpression(container)
            }
            holder.addOnClickListener(R.id.native_outer_view)
        }
    }

    override fun convert(holder: BaseViewHolder, item: FeedItem?) {
        if (item != null) {
            // 1001 marks a CPU content item, everything else is an ad
            if (item.getFeedType() == 1001) {
                bindCpuView(holder, item)
            } else {
                bindAdView(holder, item)
            }
        }
    }
}
