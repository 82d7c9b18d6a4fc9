package com.valtaza.mobile.outside

import android.content.Context
import android.view.View
import com.sofo.ttclean.R
import kotlinx.android.synthetic.main.activity_out_page.fl_out_ad
import kotlinx.android.synthetic.main.activity_out_page.iv_out_close
import kotlinx.android.synthetic.main.activity_out_page.loading_out_ad
import unnamed.ADListener
import unnamed.AdFlyweight
import unnamed.OpoAdShowListener
import unnamed.OpoFirstAdListener
import unnamed.OutPageManager2
import unnamed.StartInfo

/**
 * Two-step ad page of pages 9861-9863 (slot 9245): the first ad over a loading view, then, once
 * it is closed or fails, the second; after that the page can be closed.
 */
class OPOActivity : OutBaseActivity() {

    class OpoActivityHost(val activity: OPOActivity)

    /**
     * The second step's ad callbacks reach the page through this; val$b is the step.
     */
    class c(@JvmField val `this$0`: OPOActivity, @JvmField val `val$b`: Int)

    private var adShown = false

    override fun layoutId() = R.layout.activity_out_page

    override fun initListener() {
        iv_out_close.visibility = View.GONE
        iv_out_close.setOnClickListener { finish() }
    }

    override fun initData() {
        loading_out_ad.showLoading()
        loadStep(object : ADListener {
            override fun onADFallOut(adFlyweight: AdFlyweight) {
                adShown = true
                adFlyweight.show(this@OPOActivity, fl_out_ad, OpoFirstAdListener(OpoActivityHost(this@OPOActivity)))
            }

            override fun onADFailed() {
                navigateNext()
            }
        })
    }

    private fun loadStep(listener: ADListener) {
        if (OutPageManager2.instance.getAdSlotId(page) == null) {
            listener.onADFailed()
        } else {
            OutPageManager2.instance.loadAdWithCallback(page, listener)
        }
    }

    fun navigateNext() {
        if (isFinishing) return
        loadStep(object : ADListener {
            override fun onADFallOut(adFlyweight: AdFlyweight) {
                adShown = true
                fl_out_ad.removeAllViews()
                adFlyweight.show(this@OPOActivity, fl_out_ad, OpoAdShowListener(c(this@OPOActivity, 2)))
            }

            override fun onADFailed() {
                onAdShowFinished()
            }
        })
    }

    fun onAdShowFinished() {
        loading_out_ad.hide()
        if (adShown) {
            iv_out_close.visibility = View.VISIBLE
        } else {
            finish()
        }
    }

    companion object {
        fun start(context: Context, page: Int, startInfo: StartInfo) {
            OutBaseActivity.startPage(context, OPOActivity::class.java, page, startInfo)
        }
    }
}
