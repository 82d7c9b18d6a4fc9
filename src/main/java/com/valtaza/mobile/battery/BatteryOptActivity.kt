/*
 * Shows the device's battery readings, reveals them one list row at a time, and when the button is
 * pressed plays floating app-icon animations before handing off to the finish screen. initData
 * collects the icons first. initListener registers a battery receiver whose callback fills the
 * header and list and starts the scan. initView wires the button. A single Handler drives three
 * message chains (row reveal, icon animation, finish) that share iconIndex, currentIndex and
 * appIcons, and onDestroy clears its queue. disableBack blocks back presses once optimisation has
 * started.
 */
package com.valtaza.mobile.battery

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.pm.ApplicationInfo
import android.graphics.drawable.Drawable
import android.os.BatteryManager
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sofo.ttclean.R
import com.valtaza.common.widget.WaveProgressView
import com.valtaza.mobile.common.BWFinishActivity
import com.valtaza.mobile.common.Business
import com.valtaza.mobile.library.base.BaseActivity
import com.valtaza.mobile.library.utils.BatteryReceiver
import com.valtaza.mobile.library.widget.CommonTitleBar
import com.valtaza.mobile.widget.CommonBottomBtn
import java.util.Random
import unnamed.AdManager2
import unnamed.BatteryInfo
import unnamed.BatteryItem
import unnamed.PrefsStore
import unnamed.StatusBarUtil

class BatteryOptActivity : BaseActivity() {
    /**
     * Counts the icon animations started; its parity picks which of the two ImageViews is used,
     * and its value cycles through appIcons.
     */
    private var iconIndex = 0
    /**
     * Next list row to switch out of its loading state in MSG_NEXT_ITEM.
     */
    private var currentIndex = 0
    private var disableBack: Boolean = false
    /**
     * Total time for both the row-by-row reveal and the score count-up; each row gets scanDuration
     * divided by the row count.
     */
    private val scanDuration = 6000L
    private val animDuration = 1500L

    private val MSG_NEXT_ITEM = 1001
    private val MSG_ICON_ANIM = 1002
    private val MSG_FINISH = 1003
    /**
     * Filled once in initData with at most five system app icons and read by MSG_ICON_ANIM.
     */
    private val appIcons = ArrayList<Drawable>()

    override fun initStatusBar() {
        StatusBarUtil.setColor(this, resources.getColor(R.color.common_status_bar_bg_dark))
    }

    override fun layoutId(): Int {
        return R.layout.activity_battery_opt
    }

    override fun getPageCode(): Int {
        return 3100
    }

    override fun initData() {
        val pm = packageManager
        val appList = pm.getInstalledApplications(0)
        if (appList != null && appList.isNotEmpty()) {
            val appSystemList = ArrayList<ApplicationInfo>()

            appList.forEach {
                // 系统应用
                if (it.flags and ApplicationInfo.FLAG_SYSTEM != 0) {
                    appSystemList.add(it)
                }
            }

            // With no system apps, appIcons stays empty and MSG_ICON_ANIM falls back to
            // R.drawable.ic_main_app.
            if (appSystemList.isEmpty()) {
                return
            }
            // With more than five system apps, a random run of five consecutive ones is taken;
            // with 8 apps startIndex is 0, 1 or 2 and endIndex is startIndex + 5. With five or
            // fewer, all of them are taken.
            var startIndex = 0
            if (appSystemList.size > 5) {
                startIndex = (0 until appSystemList.size - 5).random()
            }
            var endIndex = if (appSystemList.size > 5) startIndex + 5 else appSystemList.size

            for (i in startIndex until endIndex) {
                val app = appSystemList[i]
                appIcons.add(packageManager.getApplicationIcon(app))
            }
        }
    }

    override fun initListener() {
        // The receiver unregisters itself on the first reading, so the list is built and the scan
        // started only once.
        batteryReceiver.listener = BatteryReceiver.BatteryListener { batteryInfo ->
            unregisterReceiver(batteryReceiver)
            bindBatteryInfo(batteryInfo)
        }
        registerReceiver(batteryReceiver, batteryReceiver.batteryFilter())
    }

    override fun initView() {
        findViewById<CommonTitleBar>(R.id.title_bar_battery_opt).setTransparentBackground()

        findViewById<RecyclerView>(R.id.rcl_battery_opt).run {
            layoutManager = LinearLayoutManager(this@BatteryOptActivity)
            mAdapter = BatteryOptAdapter()
            adapter = mAdapter
        }

        findViewById<CommonBottomBtn>(R.id.btn_battery_opt).setOnClickListener {
            // From here back presses are ignored and the back button is hidden, because the finish
            // message is queued and will close the screen.
            disableBack = true

            findViewById<CommonTitleBar>(R.id.title_bar_battery_opt).hideBackButton()

            BWFinishActivity.reload(pageCode, transactionType, Business.BATTERY_OPT)
            StatusBarUtil.setColorWithAlpha(this@BatteryOptActivity, 0xfd9b43, 0xff)
            findViewById<CommonBottomBtn>(R.id.btn_battery_opt).visibility = View.GONE
            findViewById<ViewGroup>(R.id.cl_battery_opt).visibility = View.VISIBLE
            findViewById<WaveProgressView>(R.id.waveProgressView).startWave()

            // 触发图标动画
            handler.sendEmptyMessageDelayed(MSG_ICON_ANIM, 1000L)
            // Two icon chains start a second apart; the end of each animation posts the next
            // MSG_ICON_ANIM, so both keep running until the screen finishes.
            handler.sendEmptyMessageDelayed(MSG_ICON_ANIM, 2000L)

            // Closes the screen after 8 seconds, however many icon animations have run by then.
            handler.sendEmptyMessageDelayed(MSG_FINISH, 8000L)
        }
        AdManager2.getInstance().trackClick(findViewById<CommonBottomBtn>(R.id.btn_battery_opt), 3101)
    }

    override fun onBackPressed() {
        if (disableBack) return
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Drops pending row, icon and finish messages so none of them touch views or call finish
        // after destruction.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun animateIcon(view: ImageView) {
        // 旋转一圈
        val rotation = ObjectAnimator.ofFloat(view, "rotation", 45f, 405f)
        rotation.duration = animDuration

        // 上升
        val animY = ObjectAnimator.ofFloat(view, "translationY", 0f, -400f)
        animY.duration = animDuration

        // 淡入淡出
        val animAlpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 0.6f, 0f)
        animAlpha.duration = animDuration
        // Only the alpha animator posts the next message; all three animators share animDuration,
        // so they end together. The isFinishing check stops the chain once finish() has been
        // called.
        animAlpha.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                if (!isFinishing) handler.sendEmptyMessage(MSG_ICON_ANIM)
            }
        })
        rotation.start()
        animY.start()
        animAlpha.start()
    }

    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_ICON_ANIM -> {
                    val iv = if (iconIndex % 2 == 0) {
                        findViewById<ImageView>(R.id.iv_battery_opt_icon)
                    } else {
                        findViewById<ImageView>(R.id.iv_battery_opt_icon2)
                    }
                    if (appIcons.isEmpty()) {
                        iv.setImageResource(R.drawable.ic_main_app)
                    } else {
                        // The index wraps over appIcons; with 3 icons, iconIndex 4 uses icon 1.
                        val index = if (iconIndex < appIcons.size) {
                            iconIndex
                        } else {
                            iconIndex % appIcons.size
                        }
                        iv.setImageDrawable(appIcons[index])
                    }

                    animateIcon(iv)
                    iconIndex++
                }

                MSG_NEXT_ITEM -> {
                    // Reveals one row per tick and reschedules itself. With the six rows from
                    // buildItems, each tick is 6000 / 6 = 1000 ms, and the chain stops after the
                    // last row.
                    if (currentIndex < mAdapter.data.size) {
                        mAdapter.data[currentIndex].setLoading(false)
                        mAdapter.notifyDataSetChanged()
                        currentIndex++
                        sendEmptyMessageDelayed(MSG_NEXT_ITEM, scanDuration / mAdapter.data.size)
                    }
                }

                MSG_FINISH -> {
                    // A random count from 5 to 9, shown as the number of apps put to sleep.
                    val savedNum = Random().nextInt(5) + 5
                    BWFinishActivity.start(
                        this@BatteryOptActivity, pageCode, 3101, transactionType,
                        savedNum.toString(), "款", "",
                        "应用程序已休眠", "已优化", "成功休眠${savedNum}款应用"
                    )
                    // Records when this optimisation ran, under the battery-opt key of that prefs
                    // store.
                    PrefsStore.get("byteww_llqql_delay_time").putLong("delay_time_battery_opt", System.currentTimeMillis())
                    finish()
                }
            }
        }
    }


    private lateinit var mAdapter: BatteryOptAdapter
    private val batteryReceiver = BatteryReceiver()

    private fun bindBatteryInfo(info: BatteryInfo) {
        findViewById<TextView>(R.id.tv_battery_opt_title).text = "剩余续航时长：${formatDuration(info.remainingHours())}"
        findViewById<TextView>(R.id.tv_battery_opt_current).text = "${info.level()}%"
        findViewById<ProgressBar>(R.id.pb_battery_opt).progress = info.level()

        val batteryItems = buildItems(info)
        mAdapter.setNewData(batteryItems)
        startScoreAnimation()
    }

    private fun startScoreAnimation() {
        // Starts the row-reveal chain alongside the score count-up; mAdapter.data must already
        // hold the rows set in bindBatteryInfo, since its size is the divisor.
        handler.sendEmptyMessageDelayed(MSG_NEXT_ITEM, scanDuration / mAdapter.data.size)
        val targetScore = Random().nextInt(15) + 75 // 75-89

        val scoreAnim = ValueAnimator.ofInt(0, targetScore)
        scoreAnim.duration = scanDuration
        scoreAnim.addUpdateListener {
            findViewById<TextView>(R.id.tv_battery_opt_score).text = "电池评分：${it.animatedValue}"
        }
        scoreAnim.addListener(object : AnimatorListenerAdapter() {
            // The optimise button is enabled, relabelled and set loading only when the count-up
            // ends.
            override fun onAnimationEnd(animation: Animator) {
                findViewById<CommonBottomBtn>(R.id.btn_battery_opt).isEnabled = true
                findViewById<CommonBottomBtn>(R.id.btn_battery_opt).text = "一键优化"
                findViewById<CommonBottomBtn>(R.id.btn_battery_opt).startLoading()
            }
        })
        scoreAnim.start()
    }


    /**
     * Maps BatteryManager health codes to labels; any other code, such as unspecified or
     * over-voltage, becomes the unknown label.
     */
    private fun convertStatus(status: Int): String {
        return when (status) {
            BatteryManager.BATTERY_HEALTH_GOOD -> "良好"
            BatteryManager.BATTERY_HEALTH_OVERHEAT -> "温度过高"
            BatteryManager.BATTERY_HEALTH_DEAD -> "损坏"
            BatteryManager.BATTERY_HEALTH_COLD -> "温度过低"
            else -> "未知"
        }
    }

    private fun buildItems(info: BatteryInfo): List<BatteryItem> {
        val items = mutableListOf<BatteryItem>()

        val pinStatus = convertStatus(info.health())
        val pinTemp = info.temperature()


        // Readings above 10 are shortened to their first two digits over ten; 4123 gives "41" and
        // then "4.1". Smaller values are shown as they are.
        val pinVoltage = if (info.voltage() > 10) {
            val first2 = info.voltage().toString().substring(0, 2)
            (first2.toFloat() / 10).toString()
        } else {
            info.voltage().toString()
        }

        val pinCallAvailable = formatDuration(info.callHours())
        val pinVideoAvailable = formatDuration(info.videoHours())
        val pinWifiAvailable = formatDuration(info.netHours())

        items.add(BatteryItem(R.drawable.ic_battery_status, "电池状态", pinStatus))
        items.add(BatteryItem(R.drawable.ic_battery_temp, "电池温度", "${pinTemp}°C"))
        items.add(BatteryItem(R.drawable.ic_battery_voltage, "电池电压", "${pinVoltage}V"))
        items.add(BatteryItem(R.drawable.ic_battery_call, "通话可用", pinCallAvailable))
        items.add(BatteryItem(R.drawable.ic_battery_video, "影音可用", pinVideoAvailable))
        items.add(BatteryItem(R.drawable.ic_battery_net, "上网可用", pinWifiAvailable))

        return items
    }

    /**
     * Splits fractional hours into whole hours and minutes: 2.5 gives 2 and 30, so "2小时30分钟",
     * while 3.0 gives only "3小时".
     */
    private fun formatDuration(hours: Float): String {
        val base = hours.toInt()
        val next = ((hours - base) * 60).toInt()
        return if (next <= 0) {
            "${base}小时"
        } else {
            "${base}小时${next}分钟"
        }
    }

}
