/*
 * Header for a scan-and-clean screen that moves through three state codes: setScanStartState sets
 * 10001, setScanFinishState 10002 and setCleanFinishState 10003, reported by getState. A scan
 * start resets styles, disables actions and plays a Lottie animation whose frame listener triggers
 * animateScanText once at loopStartFrame. It then pins playback to an endless loop from
 * loopEndFrame. During the scan, updateScanInfo writes the formatted size and switches to the
 * warning color once the size passes the threshold. Finishing a scan re-enables actions and starts
 * the clean button's zoom, and finishing a clean swaps the scanning views for the completed ones.
 */
package com.valtaza.mobile.main.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.airbnb.lottie.LottieAnimationView
import com.byteww.llqql.R
import com.valtaza.common.widget.ZoomButton
import com.valtaza.mobile.entity.GarbageScanInfo
import com.valtaza.mobile.library.widget.NumTextView
import unnamed.CleanListView
import unnamed.SizeFormatter

class Colorful2MainHeaderView : ConstraintLayout, CleanListView {

    //警告
    private var warningShown = false
    /**
     * The product is 10,485,760, and updateScanInfo warns only when scanSize is strictly greater
     * than it.
     */
    private val warningThreshold = (1024 * 1024 * 10).toLong() // 10M

    //动画相关
    private var animationStarted = false

    // 当前状态
    private var state = 10002

    // 文字动画触发帧与循环动画起始帧
    private val loopStartFrame = 187
    /**
     * Frames from loopStartFrame up to this one only drive animateScanText; on reaching this
     * frame, the listener makes it the minimum frame and loops forever, so the intro is not
     * replayed during that scan.
     */
    private val loopEndFrame = 212

    // 动画时长（统一）
    private val animDuration = 260L

    private var hostContext: Context

    /**
     * These parsed values hold only until initView, which every constructor calls, replaces them
     * with resource colors.
     */
    private var normalColor: Int = Color.parseColor("#197CE1")
    private var warningColor: Int = Color.parseColor("#FF960C")

    constructor(context: Context) : super(context) {
        hostContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        hostContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        hostContext = context
        initView()
    }

    /**
     * UI 状态切换
     */
    private fun setCurrentState(isCompleted: Boolean) {
        // Scanning views become INVISIBLE and keep their layout space, while the success views are
        // GONE when not completed and take no space.
        val normalVisibility = if (isCompleted) INVISIBLE else VISIBLE
        val successVisibility = if (isCompleted) VISIBLE else GONE

        findViewById<NumTextView>(R.id.tv_main_cf2_scan_size).visibility = normalVisibility
        findViewById<NumTextView>(R.id.tv_main_cf2_scan_unit).visibility = normalVisibility
        findViewById<TextView>(R.id.tv_main_cf2_scan_path).visibility = normalVisibility
        findViewById<LottieAnimationView>(R.id.lav_main_cf2_header).visibility = normalVisibility

        findViewById<ImageView>(R.id.iv_main_cf2_after).visibility = successVisibility
        findViewById<TextView>(R.id.tv_main_cf2_after).visibility = successVisibility
    }

    /**
     * Background and clean button text always share one color, so the button text matches the
     * header in both styles.
     */
    private fun setWaringStyle(waring: Boolean) {
        val curColor = if (waring) warningColor else normalColor
        setBackgroundColor(curColor)
        findViewById<ZoomButton>(R.id.btn_main_cf2_clean).setTextColor(curColor)
    }

    override fun getCleanBtn(): View {
        return findViewById(R.id.btn_main_cf2_clean)
    }

    override fun getCleanPathView(): View {
        return findViewById(R.id.tv_main_cf2_scan_path)
    }

    override fun getCleanSizeView(): View {
        return findViewById(R.id.tv_main_cf2_scan_size)
    }

    override fun getState(): Int {
        return state
    }

    fun initView() {
        normalColor = ResourcesCompat.getColor(
            resources, com.sofo.ttclean.R.color.bg_main_header_colorful2_def, null
        )
        warningColor = ResourcesCompat.getColor(
            resources, com.sofo.ttclean.R.color.bg_main_header_colorful2_waring, null
        )
        // Colors are read before inflation, and inflation happens before setWaringStyle because
        // that call must find the clean button in the inflated layout.
        LayoutInflater.from(hostContext).inflate(com.sofo.ttclean.R.layout.view_main_header_colorful2, this)
        setWaringStyle(false)
    }

    /**
     * 扫描时 path 与数字的显示动画
     */
    fun animateScanText() {
        // 防止重复运行（包含 path 渐显逻辑）
        if (animationStarted) return
        // The Lottie listener calls this on every frame from loopStartFrame on, so this flag
        // limits it to one run until the listener clears it at loopEndFrame.
        animationStarted = true

        // The number grows from 47 sp to 65 sp in 260 ms; the unit animator starts right after
        // with the same duration and linear interpolator, so both grow in step.
        val sizeAnim = ValueAnimator.ofFloat(47f, 65f).apply {
            duration = animDuration
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                val v = animation.animatedValue as Float
                findViewById<NumTextView>(R.id.tv_main_cf2_scan_size).setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    v
                )
            }
        }
        sizeAnim.start()

        ValueAnimator.ofFloat(12f, 15f).apply {
            duration = animDuration
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                val v = animation.animatedValue as Float
                findViewById<NumTextView>(R.id.tv_main_cf2_scan_unit).setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    v
                )
            }
            // The path, hidden by setScanStartState, appears only when the unit animation ends,
            // about 260 ms after animateScanText starts.
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    findViewById<TextView>(R.id.tv_main_cf2_scan_path).visibility = VISIBLE
                }
            })
            start()
        }
    }

    override fun setCleanBtnListener(listener: OnClickListener?) {
        findViewById<ZoomButton>(R.id.btn_main_cf2_clean).setOnClickListener(listener)
    }

    override fun setCleanFinishState(addedLogSize: Long) {
        // The addedLogSize argument is not used; this only changes state, color, views and the
        // button.
        state = 10003
        setWaringStyle(false)
        setCurrentState(true)
        setActionsEnabled(true)
        findViewById<ZoomButton>(R.id.btn_main_cf2_clean).cancelZoom()
    }

    override fun setCleanPathClickListener(listener: OnClickListener?) {
        findViewById<TextView>(R.id.tv_main_cf2_scan_path).setOnClickListener(
            listener
        )
    }

    override fun setCleanSizeClickListener(listener: OnClickListener?) {
        findViewById<NumTextView>(R.id.tv_main_cf2_scan_size).setOnClickListener(
            listener
        )
    }

    override fun setScanFinishState(scanSizeInfo: GarbageScanInfo?) {
        state = 10002
        setActionsEnabled(true)
        // The zoom started here runs until setScanStartState or setCleanFinishState calls
        // cancelZoom.
        findViewById<ZoomButton>(R.id.btn_main_cf2_clean).setZoomInterval(2000)
        findViewById<ZoomButton>(R.id.btn_main_cf2_clean).startZoom()
        // The path is made visible here in case the scan ends before the text animation has
        // revealed it.
        if (findViewById<TextView>(R.id.tv_main_cf2_scan_path).visibility != VISIBLE) {
            findViewById<TextView>(R.id.tv_main_cf2_scan_path).visibility = VISIBLE
        }
    }

    override fun setScanStartState() {
        state = 10001
        // Clearing this flag lets updateScanInfo switch to the warning style again during the new
        // scan.
        warningShown = false
        setWaringStyle(false)
        setCurrentState(false)
        setActionsEnabled(false)
        findViewById<ZoomButton>(R.id.btn_main_cf2_clean).cancelZoom()
        findViewById<TextView>(R.id.tv_main_cf2_scan_path).visibility = GONE
        val listener = ValueAnimator.AnimatorUpdateListener {
            if (findViewById<LottieAnimationView>(R.id.lav_main_cf2_header).frame >= loopStartFrame) {
                animateScanText()
            }

            // Because 212 is past 187, animateScanText has already run; clearing the flag lets the
            // next scan animate the text again, and removeAllUpdateListeners detaches this
            // listener so the pinning runs once.
            if (findViewById<LottieAnimationView>(R.id.lav_main_cf2_header).frame >= loopEndFrame) {
                findViewById<LottieAnimationView>(R.id.lav_main_cf2_header).apply {
                    setMinFrame(loopEndFrame)
                    repeatCount = ValueAnimator.INFINITE
                    removeAllUpdateListeners()
                }
                animationStarted = false
            }
        }

        findViewById<LottieAnimationView>(R.id.lav_main_cf2_header).apply {
            addAnimatorUpdateListener(listener)
            // Resetting the minimum frame to 0 undoes the loop start left by an earlier scan, so
            // the intro plays again from the beginning.
            setMinFrame(0)
            playAnimation()
        }
    }

    fun setActionsEnabled(enabled: Boolean) {
        findViewById<NumTextView>(R.id.tv_main_cf2_scan_size).isEnabled = enabled
        findViewById<ZoomButton>(R.id.btn_main_cf2_clean).isEnabled = enabled
    }

    override fun updateScanInfo(scanSizeInfo: GarbageScanInfo?) {
        scanSizeInfo?.let {
            // The result is read as number at index 0 and unit at index 1.
            val ss = SizeFormatter.formatSizeParts(it.scanSize)
            findViewById<NumTextView>(R.id.tv_main_cf2_scan_size).text = ss[0]
            findViewById<NumTextView>(R.id.tv_main_cf2_scan_unit).text = ss[1]
            val overSize = it.scanSize > warningThreshold
            // The warning style is applied at most once per scan; only setScanStartState or
            // setCleanFinishState turn it back to normal, and a null info changes nothing.
            if (overSize && !warningShown) {
                warningShown = true
                setWaringStyle(true)
            }
        }
    }

    override fun setClearType(clearType: Int) {
        // do nothing
    }

}
