/*
 * Runs a timed, scripted WiFi optimization screen. initData fills the list with two section
 * headers and their item rows. Once the indicator view has a size, it starts the arc sweep, a
 * 0–100 counter and a chain of one-second delayed steps. Each step marks the row at current as
 * done, scrolls to it and advances. After the last row it opens the finish page with a random
 * percentage, records a timestamp and closes itself. mDataList, mAdapter and current are shared by
 * these steps, which all run on the main thread.
 */
package com.valtaza.mobile.wifi

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import com.sofo.ttclean.R
import com.valtaza.mobile.common.BWFinishActivity
import com.valtaza.mobile.common.Business
import com.valtaza.mobile.library.base.BaseActivity
import com.valtaza.mobile.widget.ArcAnimView
import kotlin.random.Random
import kotlinx.android.synthetic.main.activity_wifi.*
import unnamed.DensityUtil
import unnamed.PrefsStore
import unnamed.RoundedBackgroundDrawable
import unnamed.StatusBarUtil
import unnamed.WifiItem

class WifiActivity : BaseActivity() {

    lateinit var mAdapter: WifiAdapter
    var mDataList: ArrayList<WifiItem> = ArrayList()
    /**
     * Starts at 1 because index 0 is the first section header, so the first step marks the first
     * item row.
     */
    var current = 1

    override fun getPageCode(): Int = 3300

    override fun layoutId(): Int = R.layout.activity_wifi

    override fun initView() {
        titleBarWiFi.hideBackButton()
        view_wifi_header_bg.background =
            RoundedBackgroundDrawable(Color.parseColor("#3380f2"), DensityUtil.dpToPxInt(32f))
        arc_view_wifi_opt.setOnAngleChangedListener(object : ArcAnimView.AngleChangedListener {
            override fun onAngleChanged(angle: Float) {
                iv_wifi_opt_indicator.rotation = angle
            }
        })
        arc_view_wifi_opt.setDuration(10000)
        mAdapter = WifiAdapter(mDataList)
        rcvWifi.layoutManager = LinearLayoutManager(this)
        rcvWifi.adapter = mAdapter
        titleBarWiFi.background = ColorDrawable(Color.parseColor("#3380f2"))
    }

    override fun initListener() {

    }

    override fun initData() {
        mDataList.add(WifiItem(R.drawable.ic_wifi_scan_title, "WiFi检测", "4项", true))
        mDataList.add(WifiItem(0, "优化WiFi连接引擎", "", false))
        mDataList.add(WifiItem(0, "优化无线网络多线程线路", "", false))
        mDataList.add(WifiItem(0, "过滤钓鱼WiFi", "", false))
        mDataList.add(WifiItem(0, "优化WiFi内存，减少网络丢包", "", false))

        mDataList.add(WifiItem(R.drawable.ic_wifi_opt_title, "网络优化", "3项", true, true))
        mDataList.add(WifiItem(0, "优化WIFI/3G/4G网络", "", false))
        mDataList.add(WifiItem(0, "智能调整WAN模式", "", false))
        mDataList.add(WifiItem(0, "优化Host/DNS域服务器", "", false))
        mAdapter.notifyDataSetChanged()
        reloadFinishPage()

        // Width and height are zero before layout, so the pivot is set here; the listener removes
        // itself because global layout fires repeatedly and the animations must start only once.
        iv_wifi_opt_indicator.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                iv_wifi_opt_indicator.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val w = iv_wifi_opt_indicator.width
                val h = iv_wifi_opt_indicator.height
                // Rotation happens around a point 9 dp in from the right edge, halfway down the
                // view.
                iv_wifi_opt_indicator.pivotX = (w - DensityUtil.dpToPxInt(9f)).toFloat()
                iv_wifi_opt_indicator.pivotY = (h / 2).toFloat()
                arc_view_wifi_opt.startAnimation()
                scanNextItem()
                startProgressAnimation()
            }
        })
    }

    fun reloadFinishPage() {
        BWFinishActivity.reload(getPageCode(), transactionType, Business.WIFI_OPT)
    }

    fun startProgressAnimation() {
        val animator = ValueAnimator.ofInt(0, 100).apply {
            addUpdateListener { animation ->
                val value = animation.animatedValue as Int
                tv_wifi_progress.text = value.toString()
            }
            interpolator = LinearInterpolator()
            duration = 7000
        }
        animator.start()
    }

    /**
     * Re-posts itself until the list is exhausted. With 9 rows, current takes 1, 2, 3, 4, then
     * jumps from 5 to 6, then 7 and 8. That is seven steps of about one second each, which roughly
     * matches the 7000 ms counter.
     */
    fun scanNextItem() {
        Handler().postDelayed({
            mDataList[current].setLoading(false)
            mAdapter.notifyItemChanged(current)
            rcvWifi.smoothScrollToPosition(current)
            current++
            // index 5 is the second section header, skip it
            if (current == 5) current++
            if (current < mDataList.size) {
                scanNextItem()
            }
            // After row 8, current becomes 9, which equals the size, so this runs exactly once;
            // the two checks never both hold.
            if (current == mDataList.size) {
                showResultAndFinish()
            }
        }, 1000)
    }

    fun showResultAndFinish() {
        val endX = DensityUtil.getScreenWidth() / 2
        val endY = view_wifi_header_bg.height.toFloat()
        // Both bounds are inclusive, so the value is 8 to 15, and the same number appears in the
        // headline and in the speed-up text.
        val progress = IntRange(8, 15).random(Random)
        BWFinishActivity.start(
            this,
            getPageCode(),
            prePageCode,
            transactionType,
            "${progress}%",
            "",
            "",
            "上网速度已提速",
            "已提速",
            "提升${progress}%上网速度",
            false,
            endX,
            0,
            endY
        )

        // Stores the finish time in milliseconds under this key in the named store.
        PrefsStore.get("byteww_llqql_delay_time").putLong("delay_time_wifi_opt", System.currentTimeMillis())
        // Waits 2 seconds after starting the finish page before closing this screen.
        Handler().postDelayed({ finish() }, 2000)
    }

    override fun onBackPressed() {
        // 禁用返回键
    }

    override fun initStatusBar() {
        StatusBarUtil.setColor(this, Color.parseColor("#3380f2"))
    }
}
