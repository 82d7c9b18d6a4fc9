/*
 * Builds a WiFi-themed main page from items supplied by ScanTypeSelector and keeps its header and
 * list entries in step with timestamps stored in PrefsStore. initData fills three grid cells and
 * two vertical lists, keeping each list view in listItemViews. Each onResume redraws the header
 * from the age of two stored times and sets each list entry's state from the age of a per-id time.
 * The first resume counts page opens and, one second later, may start a scan through
 * CleanViewModel. The flags firstResume and autoSpeedPending live on the fragment instance, so
 * each new instance starts over.
 */
package com.valtaza.mobile.main

import android.Manifest
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.byteww.llqql.R
import com.jeremyliao.liveeventbus.LiveEventBus
import com.valtaza.common.utils.statusbar.ImmerseView
import com.valtaza.common.widget.ZoomButton
import com.valtaza.mobile.common.CleanViewModel
import com.valtaza.mobile.library.authremind.reminders.AbsReminder
import com.valtaza.mobile.main.widget.WiFiGridItemView
import com.valtaza.mobile.main.widget.WiFiListItemView
import com.valtaza.mobile.wifi.WiFiHWOptActivity
import com.valtaza.mobile.wifi.WiFiSafeActivity
import com.valtaza.mobile.wifi.WiFiStyle2OptActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.Analytics
import unnamed.AdManager2
import unnamed.ViewModelProviders
import unnamed.PermissionUtils
import unnamed.PrefsStore
import unnamed.CleanGuideHelper
import unnamed.ScanTypeSelector
import unnamed.StatusBarUtil
import unnamed.ViewUtil
import unnamed.ColorUtil

/**
 * Implements CleanGuideHelper.ReminderCallback, but only onShowGroupPageHint has a body; the other
 * two callbacks do nothing.
 */
class MainWiFiFragment : MainBaseFragment(), CleanGuideHelper.ReminderCallback {

    /**
     * Created in initData from the context and page code 111. Reading it before initData runs
     * throws UninitializedPropertyAccessException.
     */
    lateinit var infoHelper: ScanTypeSelector

    /**
     * Created lazily in refreshCleanData, which checks isInitialized first so the view model is
     * fetched only once per fragment instance.
     */
    lateinit var mViewModel: CleanViewModel

    /**
     * Holds every list entry view made by populateListViews, from both lists, in overflow order.
     * Nothing in this class clears it, so each populateListViews call appends more views.
     * refreshListItems walks this list on every resume.
     */
    private val listItemViews = ArrayList<WiFiListItemView>()

    override fun initListener() {

    }

    /**
     * This code goes to ScanTypeSelector and to each activity the header button starts.
     */
    override fun getPageCode() = 111

    override fun isImmersive() = false

    /**
     * The selector must exist before either bind step, since both read its item lists.
     */
    override fun initData() {
        // 数据计算
        infoHelper = ScanTypeSelector(requireContext(), getPageCode())
        // 绑定Grid区数据
        bindGridItems()
        // 绑定List区数据
        populateListViews()
    }

    override fun initView() {
        StatusBarUtil.fitImmerseView(requireView().findViewById<ImmerseView>(R.id.immerse_main_wifi))
    }

    override fun layoutId(): Int {
        return com.sofo.ttclean.R.layout.fragment_main_wifi
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Reads indexes 0, 1 and 2 of visibleItems, so that list must hold at least three items or the
     * lookup fails. If the fragment has no view, each safe-call assignment is skipped and no cell
     * is bound.
     */
    private fun bindGridItems() {
        val visible = infoHelper.visibleItems
        val binding = view
            ?.findViewById<WiFiGridItemView?>(R.id.item_grid_main_wifi1)
        binding?.mainInfo = visible[0]
        val binding2 = view
            ?.findViewById<WiFiGridItemView?>(R.id.item_grid_main_wifi2)
        binding2?.mainInfo = visible[1]
        val binding3 = view
            ?.findViewById<WiFiGridItemView?>(R.id.item_grid_main_wifi3)
        binding3?.mainInfo = visible[2]
    }

    /**
     * Splits overflowItems across two lists by position. The first spanCount items go to the first
     * list and the rest to the second; with spanCount 3 and five items, indexes 0 to 2 land in
     * list1 and 3 to 4 in list2.
     */
    private fun populateListViews() {
        for ((idx, item) in infoHelper.overflowItems.withIndex()) {
            val view = WiFiListItemView(this@MainWiFiFragment.context)
            view.mainInfo = item
            // Each view is recorded even when its target LinearLayout is not found, so it is still
            // refreshed on resume.
            listItemViews += view
            if (idx < infoHelper.spanCount) {
                this.view
                    ?.findViewById<LinearLayout?>(R.id.ll_main_wifi_list1)
                    ?.addView(view)
            } else {
                this.view
                    ?.findViewById<LinearLayout?>(R.id.ll_main_wifi_list2)
                    ?.addView(view)
            }
        }
    }

    /**
     * Runs the one-time first-resume work, then on every resume redraws the header and list
     * states, and finally may post the auto speed event once.
     */
    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
            // Handler() binds to the current thread's looper, which for onResume is the main
            // thread, so refreshCleanData runs there about 1000 ms later.
            Handler().postDelayed({
                refreshCleanData()
            }, 1000)
            // 上报-打开首页
            val total = PrefsStore.get("byteww_llqql_user_st")
                .getInt("home_total_count", 0) + 1
            (Analytics.event(11, total)).send()
            PrefsStore.get("byteww_llqql_user_st")
                .putInt("home_total_count", total)
        }
        refreshHeader()
        refreshListItems()
        // The cast requires the host activity to be MainActivity; any other host throws
        // ClassCastException here.
        val host = requireActivity() as MainActivity
        // autoSpeedPending stops a second post while one is waiting. It is reset only when the
        // fragment is no longer resumed after the delay, so a later resume can try again. After a
        // successful post it stays true for this instance.
        if (host.autoStartSpeed && !autoSpeedPending) {
            autoSpeedPending = true
            // Runs on the main dispatcher, so isResumed and the event post are read and sent on
            // the main thread.
            GlobalScope.launch(Dispatchers.Main) {
                delay(200)
                if (isResumed) {
                    LiveEventBus.get<Any>("key_main_auto_speed_finish").post("")
                } else {
                    autoSpeedPending = false
                }
            }
        }
    }

    private var firstResume = true
    /**
     * 600,000 ms, or ten minutes. Below this age a list entry shows its guide state in
     * refreshListItems.
     */
    private val refreshIntervalMs = 10 * 60 * 1000L

    private var autoSpeedPending = false

    /**
     * Chooses one of three header states. If the wifi_opt2 time is missing or older than 15
     * minutes, it uses the red state that starts WiFiStyle2OptActivity with 3310. Otherwise, if
     * the hw_opt time is missing or older than 15 minutes, it uses the green state with
     * WiFiHWOptActivity and 3312. Otherwise it uses the green state with WiFiSafeActivity and
     * 3313. For example, wifi_opt2 used 5 minutes ago and hw_opt used 20 minutes ago selects the
     * second state.
     */
    private fun refreshHeader() {
        val lastWifiOptTime =
            PrefsStore.get("byteww_llqql_delay_time")
                .getLong("last_use_time_wifi_opt2", 0)

        // 15 * 60 * 1000 is 900,000 ms. A stored 0 means the key was never written.
        if (lastWifiOptTime == 0L || System.currentTimeMillis() - lastWifiOptTime > 15 * 60 * 1000L) {
            val section2 = ColorUtil.getColor(com.sofo.ttclean.R.color.bg_main_wifi_header_red, requireContext())
            requireView()
                .findViewById<TextView>(R.id.tv_main_wifi_header)
                .text = "当前网络速度待提升"
            requireView()
                .findViewById<ImageView>(R.id.iv_main_wifi_header)
                .setImageResource(com.sofo.ttclean.R.drawable.ic_main_wifi_wf)
            requireView()
                .findViewById<View>(R.id.v_main_wifi_bg)
                .setBackgroundColor(section2)
            requireView()
                .findViewById<ConstraintLayout>(R.id.csl_main_wifi_title)
                .setBackgroundColor(section2)
            requireView()
                .findViewById<ZoomButton>(R.id.btn_main_wifi_header)
                .text = "一键加速"
            requireView()
                .findViewById<ZoomButton>(R.id.btn_main_wifi_header)
                .setTextColor(section2)
            requireView()
                .findViewById<ZoomButton>(R.id.btn_main_wifi_header)
                .startZoom()
            requireView()
                .findViewById<ZoomButton>(R.id.btn_main_wifi_header)
                .setOnClickListener {
                    // activity?.let skips the start when the fragment has been detached by the
                    // time of the click.
                    activity?.let { WiFiStyle2OptActivity.Companion.start(it, getPageCode(), 3310) }
                }
            // Passes the same button and the same code used for the activity start. Each branch
            // pairs its own code this way.
            AdManager2.getInstance()
                .trackClick(
                    requireView()
                        .findViewById<ZoomButton>(R.id.btn_main_wifi_header),
                    3310
                )
        } else {
            val lastHwOptTime = PrefsStore.get("byteww_llqql_delay_time")
                .getLong("last_use_time_wifi_hw_opt", 0)
            // Shared by both inner branches. Only the text, icon, target activity and code differ
            // between them.
            val section2 = ColorUtil.getColor(com.sofo.ttclean.R.color.bg_main_wifi_header_green, requireContext())
            if (lastHwOptTime == 0L || System.currentTimeMillis() - lastHwOptTime > 15 * 60 * 1000L) {
                requireView()
                    .findViewById<TextView>(R.id.tv_main_wifi_header)
                    .text = "让网速更快一点"
                requireView()
                    .findViewById<View>(R.id.v_main_wifi_bg)
                    .setBackgroundColor(section2)
                requireView()
                    .findViewById<ConstraintLayout>(R.id.csl_main_wifi_title)
                    .setBackgroundColor(section2)
                requireView()
                    .findViewById<ImageView>(R.id.iv_main_wifi_header)
                    .setImageResource(com.sofo.ttclean.R.drawable.ic_main_wifi_header_hw)
                requireView()
                    .findViewById<ZoomButton>(R.id.btn_main_wifi_header)
                    .text = "深度加速"
                requireView()
                    .findViewById<ZoomButton>(R.id.btn_main_wifi_header)
                    .setTextColor(section2)
                requireView()
                    .findViewById<ZoomButton>(R.id.btn_main_wifi_header)
                    .startZoom()
                requireView()
                    .findViewById<ZoomButton>(R.id.btn_main_wifi_header)
                    .setOnClickListener {
                        activity?.let { WiFiHWOptActivity.Companion.start(it, getPageCode(), 3312) }
                    }
                AdManager2.getInstance()
                    .trackClick(
                        requireView()
                            .findViewById<ZoomButton>(R.id.btn_main_wifi_header),
                        3312
                    )
            } else {
                requireView()
                    .findViewById<TextView>(R.id.tv_main_wifi_header)
                    .text = "更多功能快去试试吧"
                requireView()
                    .findViewById<ImageView>(R.id.iv_main_wifi_header)
                    .setImageResource(com.sofo.ttclean.R.drawable.ic_main_wifi_header_safe)
                requireView()
                    .findViewById<View>(R.id.v_main_wifi_bg)
                    .setBackgroundColor(section2)
                requireView()
                    .findViewById<ConstraintLayout>(R.id.csl_main_wifi_title)
                    .setBackgroundColor(section2)
                requireView()
                    .findViewById<ZoomButton>(R.id.btn_main_wifi_header)
                    .text = "立即扫描"
                requireView()
                    .findViewById<ZoomButton>(R.id.btn_main_wifi_header)
                    .setTextColor(section2)
                // The same button is reused across resumes, so the zoom that an earlier branch
                // started is cancelled here.
                requireView()
                    .findViewById<ZoomButton>(R.id.btn_main_wifi_header)
                    .cancelZoom()
                // setOnClickListener replaces the previous listener, so only the current state's
                // target activity is started.
                requireView()
                    .findViewById<ZoomButton>(R.id.btn_main_wifi_header)
                    .setOnClickListener {
                        activity?.let { WiFiSafeActivity.Companion.start(it, getPageCode(), 3313) }
                    }
                AdManager2.getInstance()
                    .trackClick(
                        requireView()
                            .findViewById<ZoomButton>(R.id.btn_main_wifi_header),
                        3313
                    )
            }
        }
    }

    /**
     * For each entry, elapsed time is now minus the stored time for its id, and a missing key
     * reads as 0. Ids 31, 34, 14 and 32 use two bands: elapsed nonzero and under ten minutes shows
     * the guide state, and anything else refreshes. Ids 16, 11, 12 and 13 add an upper limit of
     * 24h, 2h, 2h and 1h; beyond it, or with a missing key, showGuide is called. A stored time in
     * the future gives a negative elapsed, which lands in the guide-state band. Ids not listed
     * show the guide state.
     */
    private fun refreshListItems() {
        for (v in listItemViews) {
            val showId = v.mainInfo.id;
            when (showId) {
                31 -> {
                    val time = System.currentTimeMillis() -
                            PrefsStore.get("byteww_llqql_delay_time")
                                .getLong("delay_time_battery_opt", 0)
                    if (time != 0L && time < refreshIntervalMs) {
                        v.showGuideState()
                        continue
                    } else {
                        v.refreshViews()
                        continue
                    }
                }
                34 -> {
                    val time = System.currentTimeMillis() -
                            PrefsStore.get("byteww_llqql_delay_time")
                                .getLong("last_use_time_dusting", 0)
                    if (time != 0L && time < refreshIntervalMs) {
                        v.showGuideState()
                        continue
                    } else {
                        v.refreshViews()
                        continue
                    }
                }
                16 -> {
                    val time = System.currentTimeMillis() -
                            PrefsStore.get("byteww_llqql_delay_time")
                                .getLong("action_delay_time_VIRUS", 0)
                    // Three bands by age. Under 10 minutes shows the guide state, 10 minutes to 24
                    // hours refreshes, and over 24 hours shows the guide. A missing key reads as
                    // 0, which makes time equal the current epoch millis, far past 24 hours, so
                    // the guide is shown.
                    if (time != 0L && time <= 24 * 60 * 60 * 1000L) {
                        if (time != 0L && time < refreshIntervalMs) {
                            v.showGuideState()
                            continue
                        } else {
                            v.refreshViews()
                            continue
                        }
                    } else {
                        v.showGuide()
                        continue
                    }
                }
                11 -> {
                    val time = System.currentTimeMillis() -
                            PrefsStore.get("byteww_llqql_delay_time")
                                .getLong("action_delay_time_clean", 0)
                    // 2 * 60 * 60 * 1000 is 7,200,000 ms. With the clean time stored 30 minutes
                    // ago, elapsed is 1,800,000, which is within this limit but not under ten
                    // minutes, so the entry refreshes. Stored 3 hours ago, it calls showGuide.
                    if (time != 0L && time <= 2 * 60 * 60 * 1000L) {
                        if (time != 0L && time < refreshIntervalMs) {
                            v.showGuideState()
                            continue
                        } else {
                            v.refreshViews()
                            continue
                        }
                    } else {
                        v.showGuide()
                        continue
                    }
                }
                14 -> {
                    val time = System.currentTimeMillis() -
                            PrefsStore.get("byteww_llqql_delay_time")
                                .getLong("action_delay_time_NOTIFY", 0)
                    if (time != 0L && time < refreshIntervalMs) {
                        v.showGuideState()
                        continue
                    } else {
                        v.refreshViews()
                        continue
                    }
                }
                32 -> {
                    val time = System.currentTimeMillis() -
                            PrefsStore.get("byteww_llqql_delay_time")
                                .getLong("delay_time_battery_saving", 0)
                    if (time != 0L && time < refreshIntervalMs) {
                        v.showGuideState()
                        continue
                    } else {
                        v.refreshViews()
                        continue
                    }
                }
                12 -> {
                    val time = System.currentTimeMillis() -
                            PrefsStore.get("byteww_llqql_delay_time")
                                .getLong("action_delay_time_COOL", 0)
                    if (time != 0L && time <= 2 * 60 * 60 * 1000L) {
                        if (time != 0L && time < refreshIntervalMs) {
                            v.showGuideState()
                            continue
                        } else {
                            v.refreshViews()
                            continue
                        }
                    } else {
                        v.showGuide()
                        continue
                    }
                }
                13 -> {
                    val time = System.currentTimeMillis() -
                            PrefsStore.get("byteww_llqql_delay_time")
                                .getLong("action_delay_time_SPEED", 0)
                    // One hour, or 3,600,000 ms, is the upper limit for id 13.
                    if (time != 0L && time <= 60 * 60 * 1000L) {
                        if (time != 0L && time < refreshIntervalMs) {
                            v.showGuideState()
                            continue
                        } else {
                            v.refreshViews()
                            continue
                        }
                    } else {
                        v.showGuide()
                        continue
                    }
                }
                else -> v.showGuideState()
            }
        }
    }

    /**
     * Invoked one second after the first resume. context?.run skips the whole check if the
     * fragment has lost its context by then, though the view model is still fetched before that
     * test.
     */
    private fun refreshCleanData() {
        if (!::mViewModel.isInitialized) {
            mViewModel = ViewModelProviders.getViewModel(this, CleanViewModel::class.java)
        }
        context?.run {
            val hasWritePermission = PermissionUtils.hasPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            // Without write storage permission no scan is started; the return leaves only the run
            // block.
            if (!hasWritePermission) {
                return
            }
            // Here a missing key reads as -1, so the difference becomes now + 1, which is past ten
            // minutes, and a scan check runs. A clean stored 5 minutes ago skips it.
            val lastCleanTime = PrefsStore.get("byteww_llqql_delay_time")
                .getLong("action_delay_time_clean", -1)
            // This equals refreshIntervalMs but is a separate local, so changing one does not
            // change the other.
            val cleanRefreshIntervalMs = 10 * 60 * 1000L
            if (System.currentTimeMillis() - lastCleanTime > cleanRefreshIntervalMs) {
                mViewModel.checkScanState()
            }
        }
    }

    override fun onShowReminder(reminder: AbsReminder) {

    }

    override fun allAuth(list: MutableList<AbsReminder>) {

    }

    /**
     * The showHint value is not read, so a pulse starts whether it is true or false. Posting to
     * the main looper lets the callback come from any thread. If the view is gone when the post
     * runs, nothing happens.
     */
    override fun onShowGroupPageHint(showHint: Boolean) {
        Handler(Looper.getMainLooper()).post {
            view?.findViewById<ImageView?>(R.id.iv_main_wifi_title_right)?.let {
                ViewUtil.startPulse(it)
            }
        }
    }

}
