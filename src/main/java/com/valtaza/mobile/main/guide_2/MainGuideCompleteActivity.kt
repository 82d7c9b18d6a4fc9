/*
 * Runs the page shown when the guided speed-up step ends. It colours the freed amount passed in by
 * the caller, starts loads for several ad slots, and leads the user on to the deep-clean page. The
 * screen is built through the BaseActivity hooks layoutId, initStatusBar, initData, initView and
 * initListener, and the listeners and dialog below are created lazily on first use. Two exits
 * reach MainGuideDeepCleanActivity, the deep-clean button and the dialog that back opens, and both
 * pass the dialog's getHintCount value along. Closing the dialog instead just finishes the page.
 */
package com.valtaza.mobile.main.guide_2

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.text.Spanned
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.byteww.llqql.R.id
import com.sofo.ttclean.R
import com.valtaza.mobile.library.ad.feed.FeedFragment
import com.valtaza.mobile.library.ad.feed.FeedPositionData
import com.valtaza.mobile.library.base.BaseActivity
import com.valtaza.mobile.library.widget.CommonTitleBar
import unnamed.ADListener
import unnamed.ActivityLauncher
import unnamed.AdFlyweight
import unnamed.AdListenerBase
import unnamed.AdManager
import unnamed.AdManager2
import unnamed.StatusBarConfigurable
import unnamed.StatusBarUtil
import unnamed.ViewUtil

/**
 * APP指导流程 - 优化完成
 */
class MainGuideCompleteActivity : BaseActivity(), StatusBarConfigurable {


    companion object {

        /**
         * Builds the launch intent through ActivityLauncher and adds the hint text under the
         * "hintContent" key, which initView reads back.
         */
        fun start(context: Context, fromCode: Int, extraCode: Int, hintContent: String) {
            val intent = ActivityLauncher.createIntent(
                context,
                MainGuideCompleteActivity::class.java,
                fromCode,
                extraCode,
                301
            )
            intent.putExtra("hintContent", hintContent)
            context.startActivity(intent)
        }
    }


    /**
     * Listener for the ad requested with id "2062"; it places that ad into the page's root frame.
     */
    val feedAdListener: FeedAdListener by lazy {
        FeedAdListener()
    }

    /**
     * Listener for the ad requested with id "2064"; it owns showing and hiding the express ad
     * frame.
     */
    val expressAdListener: ExpressAdListener by lazy {
        ExpressAdListener()
    }

    /**
     * Created on first use. That can be a deep-clean click that only reads getHintCount, not just
     * a back press that shows the dialog.
     */
    val deepCleanDialog: DeepCleanGuideDialog by lazy {
        DeepCleanGuideDialog(this)
    }

    /**
     * Stays true until the first scroll event, so the pull hint is cancelled and hidden only once.
     */
    private var hintVisible = true

    /**
     * Moves the pull-hint row 100 pixels upward and back, 1100 ms each way. It has no end and runs
     * until the scroll listener cancels it.
     */
    val pullHintAnimator: ObjectAnimator by lazy {
        val animator: ObjectAnimator = ObjectAnimator.ofFloat(
            findViewById<LinearLayout>(id.ll_main_guide_complete_pull_hint),
            "translationY",
            0f,
            -100f
        )
        animator.duration = 1100
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.repeatMode = ValueAnimator.REVERSE
        animator.repeatCount = ValueAnimator.INFINITE
        return@lazy animator
    }

    override fun layoutId(): Int {
        return R.layout.activity_main_guide_complete
    }

    override fun initStatusBar() {
        StatusBarUtil.setColor(this, Color.WHITE)
    }

    /**
     * Starts three ad requests. Two have listeners that display the result on this page. The
     * third, "2065", is made without a listener, and it is the same id MainGuideDeepCleanActivity
     * asks for when it opens.
     */
    override fun initData() {
        AdManager.getInstance().loadAd("2062", pageCode, feedAdListener)
        AdManager.getInstance().loadAd("2064", pageCode, expressAdListener)
        // Feed信息流广告View
        val mainGuideCompleteFeedFragment = FeedFragment.newInstance(
            true,
            0,
            pageCode,
            FeedPositionData(
                3002,
                "2063",
                "",
                prePageCode,
                pageCode,
                transactionType
            )
        )
        // commitAllowingStateLoss lets this commit run even after the activity state has been
        // saved, and the fragment add may then be lost if the activity is restored from that
        // state.
        supportFragmentManager.beginTransaction().add(
            R.id.fl_main_guide_complete_feed_root,
            mainGuideCompleteFeedFragment
        ).commitAllowingStateLoss()
        AdManager.getInstance().loadAdSimple("2065", pageCode)
    }

    override fun initView() {
        // 标题
        findViewById<CommonTitleBar>(id.title_bar_main_guide_complete).hideBackButton()
        findViewById<CommonTitleBar>(id.title_bar_main_guide_complete).setBgColor(R.color.white)
        findViewById<CommonTitleBar>(id.title_bar_main_guide_complete).applyDarkStyle()
        findViewById<CommonTitleBar>(id.title_bar_main_guide_complete).setTitle(
            resources.getString(
                R.string.page_title_speed
            )
        )

        // Falls back to "300MB" when the extra is absent, e.g. when the page is opened without
        // start.
        val hintContent = intent.getStringExtra("hintContent") ?: "300MB"
        val hintText = getString(R.string.main_guide_speed_complete_hint, hintContent)

        val spannableString = SpannableString(hintText)
        // The span assumes the formatted string puts the value at index 5: with "300MB" it colours
        // characters 5 to 10. The text must be at least hintContent.length + 5 long, because
        // setSpan throws when the end is past the text.
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#0383FA")),
            5,
            hintContent.length + 5,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        findViewById<AppCompatTextView>(id.tv_main_guide_complete).apply {
            text = spannableString
        }
        // 事件录入
        AdManager2.getInstance()
            .trackClick(
                findViewById(id.btn_main_guide_complete_deep_clean),
                902
            )
        // 上滑动画
        pullHintAnimator.start()
    }

    override fun initListener() {
        // 深度清理
        findViewById<AppCompatImageView>(id.btn_main_guide_complete_deep_clean).setOnClickListener {
            // Passes 903 as the extra code here, while the dialog path in onClickDeepCleanGuide
            // passes 902. This page is finished, so back from the next page does not return here.
            MainGuideDeepCleanActivity.start(
                this,
                pageCode,
                903,
                deepCleanDialog.getHintCount()
            )
            finish()
        }
        // 拖动隐藏
        findViewById<NestedScrollView>(id.scv_main_guide_complete).setOnScrollChangeListener { _: NestedScrollView?, _: Int, _: Int, _: Int, _: Int ->
            if (hintVisible) {
                // Any scroll offset change counts. The animator is stopped before its container is
                // hidden so it does not keep running.
                pullHintAnimator.cancel()
                ViewUtil.hide(findViewById<ConstraintLayout>(id.cl_main_guide_complete_pull_hint))
                hintVisible = false
            }
        }
    }

    /**
     * This value is the pageCode passed to the ad loads, the feed fragment and the next page's
     * fromCode.
     */
    override fun getPageCode(): Int {
        return 903
    }

    /**
     * Back does not leave the page directly. It opens the deep-clean dialog, and leaving then
     * depends on which of the two callbacks below runs.
     */
    override fun onBackPressed() {
        deepCleanDialog.show(supportFragmentManager, "deepCleanGuideDialog")
    }

    // 关闭深度清理窗口
    override fun onClickClose() {
        // Ends the page with no deep-clean launch.
        finish()
    }

    // 立即清理
    override fun onClickDeepCleanGuide() {
        MainGuideDeepCleanActivity.start(
            this,
            pageCode,
            902,
            deepCleanDialog.getHintCount()
        )
        finish()
    }

    /**
     * Makes the express ad frame visible only when an ad arrives, and empties and hides it again
     * when that ad closes. On failure nothing changes, so the frame keeps its layout visibility.
     */
    inner class ExpressAdListener : AdListenerBase(), ADListener {

        override fun onADFallOut(adFlyweight: AdFlyweight) {
            ViewUtil.show(findViewById<FrameLayout>(id.fl_main_guide_complete_express_ad_root))
            adFlyweight.show(
                this@MainGuideCompleteActivity,
                findViewById(id.fl_main_guide_complete_express_ad_root),
                this
            )
        }

        override fun onAdFlyweightClose() {
            findViewById<FrameLayout>(id.fl_main_guide_complete_express_ad_root).removeAllViews()
            ViewUtil.hide(findViewById<FrameLayout>(id.fl_main_guide_complete_express_ad_root))
        }

        override fun onADFailed() {
        }

    }

    /**
     * Renders the "2062" ad straight into fl_main_guide_complete_root. It overrides no close
     * handler and leaves the frame's visibility as it is.
     */
    inner class FeedAdListener : AdListenerBase(), ADListener {

        override fun onADFallOut(adFlyweight: AdFlyweight) {
            adFlyweight.show(
                this@MainGuideCompleteActivity,
                findViewById(id.fl_main_guide_complete_root),
                this
            )
        }

        override fun onADFailed() {
        }

    }


}
