/*
 * Shows the guide's result screen, with a freed-memory figure read from the launching intent, a
 * Lottie animation and ads. initData requests ads 2060 and 2061 under this page's code 902. Each
 * listener places its ad into the layout when the ad arrives. Other requests are preloaded under
 * code 903. The complete button, and the back key through it, opens MainGuideCompleteActivity with
 * the size string and then finishes this screen.
 */
package com.valtaza.mobile.main.guide_2

import android.content.Context
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.byteww.llqql.R
import com.valtaza.mobile.library.base.BaseActivity
import unnamed.ActivityLauncher
import unnamed.AdListenerBase
import unnamed.AdFlyweight
import unnamed.ADListener
import unnamed.AdManager
import unnamed.AdManager2
import unnamed.FeedLoaderFactory
import unnamed.SizeFormatter
import unnamed.StatusBarUtil
import unnamed.ViewUtil

class MainGuideResultActivity : BaseActivity() {

    private val adListener: ResultAdListener by lazy { ResultAdListener() }

    private val expressAdListener: ExpressAdListener by lazy { ExpressAdListener() }

    /**
     * Evaluated once, on first use. The default of 314572800 bytes is 300 × 1024 × 1024, which
     * equals startSize in MainGuideSpeedActivity. The two parts from formatSizeParts are joined
     * with no separator.
     */
    private val memorySize: String by lazy {
        val memory = intent.getLongExtra("memorySize", 314572800L)
        SizeFormatter.formatSizeParts(memory)[0] + SizeFormatter.formatSizeParts(memory)[1]
    }

    override fun layoutId(): Int {
        return com.sofo.ttclean.R.layout.activity_main_guide_result
    }

    override fun getPageCode(): Int {
        return 902
    }

    override fun initStatusBar() {
        StatusBarUtil.immersive(this)
    }

    override fun initData() {
        // These are the same ad ids and code 902 that MainGuideSpeedActivity passes to
        // loadAdSimple.
        AdManager.getInstance().loadAd("2060", getPageCode(), adListener)

        AdManager.getInstance().loadAd(
            "2061",
            getPageCode(),
            expressAdListener
        )

        FeedLoaderFactory.getLoader(903).preload(false)
        AdManager.getInstance().loadAdSimple("2062", 903)

        AdManager.getInstance().loadAdSimple("2064", 903)
    }

    override fun initView() {
        findViewById<AppCompatTextView>(R.id.tv_main_guide_result).apply {
            text = getString(com.sofo.ttclean.R.string.main_guide_speed_complete_hint, memorySize)
        }

        findViewById<LottieAnimationView>(R.id.lav_main_guide_result).playAnimation()

        // The button is registered under 901, the value MainGuideSpeedActivity returns as its page
        // code.
        AdManager2.getInstance().trackClick(findViewById<AppCompatButton>(R.id.btn_main_guide_result_complete), 901)
    }

    override fun initListener() {
        findViewById<AppCompatButton>(R.id.btn_main_guide_result_complete).setOnClickListener {
            MainGuideCompleteActivity.start(
                this,
                getPageCode(),
                902,
                memorySize
            )
            finish()
        }
    }

    override fun onBackPressed() {
        // super is not called, so back never simply closes the screen. It replays the complete
        // click and takes the same launch-and-finish path.
        findViewById<AppCompatButton>(R.id.btn_main_guide_result_complete).performClick()
    }

    inner class ResultAdListener : AdListenerBase(), ADListener {

        /**
         * The full ad is shown over the root layout as soon as it arrives. On failure nothing is
         * shown.
         */
        override fun onADFallOut(adFlyweight: AdFlyweight) {
            adFlyweight.show(
                this@MainGuideResultActivity,
                findViewById<ConstraintLayout>(R.id.cl_main_guide_result_root),
                this
            )
        }

        override fun onADFailed() { }
    }

    inner class ExpressAdListener : AdListenerBase(), ADListener {

        override fun onADFallOut(adFlyweight: AdFlyweight) {
            ViewUtil.show(findViewById<FrameLayout>(R.id.fl_main_guide_result_express_ad_root))
            adFlyweight.show(
                this@MainGuideResultActivity,
                findViewById<FrameLayout>(R.id.fl_main_guide_result_express_ad_root),
                this
            )
        }

        /**
         * Child views are removed before the container is hidden, so a later onADFallOut starts
         * from an empty frame.
         */
        override fun onAdFlyweightClose() {
            findViewById<FrameLayout>(R.id.fl_main_guide_result_express_ad_root).removeAllViews()
            ViewUtil.hide(findViewById<FrameLayout>(R.id.fl_main_guide_result_express_ad_root))
        }

        override fun onADFailed() { }
    }

    companion object {
        fun start(context: Context, enterAnim: Int, exitAnim: Int, memorySize: Long) {
            val intent = ActivityLauncher.createIntent(
                context,
                MainGuideResultActivity::class.java,
                enterAnim,
                exitAnim,
                301
            )
            // The raw byte count goes under the same memorySize key that the memorySize property
            // reads.
            intent.putExtra("memorySize", memorySize)
            context.startActivity(intent)
        }
    }
}
