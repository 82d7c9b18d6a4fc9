/*
 * Shows the page that ends the guide and handles its two ads. "2066" is displayed as soon as it
 * arrives, and "2067" is held until the user leaves. When the displayed ad closes, BackAdListener
 * calls onBackPressed, so closing it plays the held ad or finishes the page, just as pressing back
 * would. The held ad's listener finishes the page when that ad closes or fails to show.
 */
package com.valtaza.mobile.main.guide_2

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import com.byteww.llqql.R.id
import com.sofo.ttclean.R
import com.valtaza.mobile.library.base.BaseActivity
import com.valtaza.mobile.library.widget.CommonTitleBar
import unnamed.ActivityLauncher
import unnamed.ADListener
import unnamed.AdError2
import unnamed.AdFlyweight
import unnamed.AdListenerBase
import unnamed.AdManager
import unnamed.StatusBarUtil

/**
 * APP指导流程 - 深度清理完成
 * 指导流程 - 深度清理完成
 */
class MainGuideFinishActivity : BaseActivity() {

    companion object {

        /**
         * Unlike the other start methods, this one adds no extras; 301 is passed the same way as
         * in MainGuideCompleteActivity.
         */
        fun start(context: Context, fromCode: Int,extraCode:Int) {
            val intent = ActivityLauncher.createIntent(
                context,
                MainGuideFinishActivity::class.java,
                fromCode,
                extraCode,
                301
            )
            context.startActivity(intent)
        }
    }

    /**
     * Ad kept by CachedAdListener for the back press. It is null until that ad arrives and again
     * once it has been used.
     */
    private var afterAdFlyweight: AdFlyweight? = null

    // 页面返回广告加载
    val cachedAdListener: CachedAdListener by lazy {
        CachedAdListener()
    }
    // 页面广告加载，关闭后返回
    val backAdListener: BackAdListener by lazy {
        BackAdListener()
    }

    override fun layoutId(): Int {
        return R.layout.activity_main_guide_speed_finish
    }


    override fun initStatusBar() {
        StatusBarUtil.setColor(this, Color.parseColor("#2B7DF9"))
    }

    /**
     * Both loads start together and either may answer first. The held ad is used only if it
     * arrives before back is pressed or the page ad closes.
     */
    override fun initData() {
        // 页面广告，加载后直接展示
        AdManager.getInstance().loadAd(
            "2066",
            pageCode,
            backAdListener
        )
        // 返回时展示的广告，先缓存
        AdManager.getInstance().loadAd("2067", pageCode, cachedAdListener)
    }

    override fun initView() {
        findViewById<CommonTitleBar>(id.title_bar_main_guide_finish).setBackgroundColor(Color.parseColor("#2B7DF9"))
        findViewById<CommonTitleBar>(id.title_bar_main_guide_finish).applyLightStyle()
        findViewById<CommonTitleBar>(id.title_bar_main_guide_finish).setTitle(resources.getString(R.string.deep_clean_complete_title))
    }

    override fun initListener() {
    }

    override fun getPageCode(): Int {
        return 905
    }

    /**
     * Shows the cached ad, if there is one, in the same container as the page ad. The page
     * finishes when that ad closes or fails to show, or at once when there is none.
     */
    override fun onBackPressed() {

        val cachedAd = afterAdFlyweight ?: return finish()
        // Cleared before show, so a second back press while this ad is up finishes the page rather
        // than showing the same ad again.
        afterAdFlyweight = null
        cachedAd.show(
            this@MainGuideFinishActivity,
            findViewById(id.fl_main_guide_finish_express_ad_root),
            cachedAdListener
        )
    }

    /**
     * 缓存返回时展示的广告
     */
    inner class CachedAdListener : AdListenerBase(), ADListener {
        override fun onADFallOut(adFlyweight: AdFlyweight) {
            afterAdFlyweight = adFlyweight
        }

        /**
         * This listener also receives the callbacks of the held ad once it is shown, so that ad's
         * close ends the page.
         */
        override fun onAdFlyweightClose() {
            finish()
        }

        override fun onAdFlyweightShowFailure(adError: AdError2) {
            finish()
        }

        /**
         * A failed load leaves afterAdFlyweight null, so back simply finishes.
         */
        override fun onADFailed() {
        }
    }

    /**
     * 展示页面广告，关闭后返回
     */
    inner class BackAdListener : AdListenerBase(), ADListener {


        override fun onADFallOut(adFlyweight: AdFlyweight) {
            adFlyweight.show(
                this@MainGuideFinishActivity,
                findViewById<FrameLayout>(id.fl_main_guide_finish_express_ad_root),
                this
            )
        }
        // 广告关闭后返回
        override fun onAdFlyweightClose() {
            // Hands over to the back logic, so the held ad, if any, follows this one in the same
            // frame.
            onBackPressed()
        }

        override fun onADFailed() {
        }

    }

}
