/*
 * Drives the clean tab of the main screen: a header that shows garbage scan progress and clean
 * results, three grid shortcuts, three feature cards and one ad slot. initView fills the grid and
 * cards from MainItemHelper lookups, and initListener routes header taps to launchCleanPage. The
 * first onResume subscribes to CleanViewModel LiveData and LiveEventBus keys, and starts a scan if
 * storage permission is already held. Scan and clean events update the shared cleanFinished and
 * scanInfo fields, which later decide which page a header tap opens. Every resume refreshes the
 * card states from stored timestamps and reloads the ad once five minutes have passed since the
 * last ad arrived.
 */
package com.valtaza.mobile.main

import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.util.Log

import androidx.cardview.widget.CardView

import com.byteww.llqql.R
import com.jeremyliao.liveeventbus.LiveEventBus
import com.valtaza.mobile.common.BWFinishActivity
import com.valtaza.mobile.common.Business
import com.valtaza.mobile.common.CleanViewModel
import com.valtaza.mobile.entity.GarbageScanInfo
import com.valtaza.mobile.garbage_clean.GarbageCleanActivity
import com.valtaza.mobile.library.authremind.reminders.AbsReminder
import com.valtaza.mobile.library.authremind.reminders.NotificationManagerReminder
import com.valtaza.mobile.library.base.BaseActivity
import com.valtaza.mobile.main.widget.CleanMainCardView
import com.valtaza.mobile.main.widget.CleanMainGridView
import com.valtaza.mobile.main.widget.Light2MainHeaderView
import com.tencent.mmkv.MMKV

import unnamed.ADListener
import unnamed.AdError2
import unnamed.AdFlyweight
import unnamed.AdFlyweightCallback
import unnamed.AdManager
import unnamed.Analytics
import unnamed.ActivityLauncher
import unnamed.AppChannel
import unnamed.CleanGuideHelper
import unnamed.DelayUtils
import unnamed.InstallSourceReporter
import unnamed.MainItemHelper
import unnamed.MmkvStores
import unnamed.PermissionUtils
import unnamed.PrefsStore
import unnamed.ViewModelProviders
import unnamed.ViewUtil

/**
 * Of the ad callbacks, only onAdFlyweightClose does any work, and none of the reminder callbacks
 * shown here do.
 */
class CleanTabFragment : MainBaseFragment() , CleanGuideHelper.ReminderCallback, AdFlyweightCallback {
    override fun onAdFlyweightShowFailure(adError: AdError2) {

    }

    override fun onAdFlyweightShow() {

    }

    override fun onAdFlyweightClick() {

    }

    /**
     * This page code is passed to MainItemHelper, to the ad load and to every launch intent built
     * here.
     */
    override fun getPageCode() = 125
    override fun isImmersive() = false

    override fun layoutId(): Int {
        return com.sofo.ttclean.R.layout.fragment_clean_tab
    }

    /**
     * Set in initView, so bindGridItems and bindCards must run after it is built.
     */
    private lateinit var mainItemMode: MainItemHelper
    lateinit var viewModel: CleanViewModel
    /**
     * Holds the last finished scan from applyScanInfo; launchCleanPage reads its scanSize to
     * choose between the finish page and the clean page.
     */
    var scanInfo: GarbageScanInfo? = null
    /**
     * Starts at 0, so the first resume always loads an ad, since the current time minus 0 exceeds
     * the interval.
     */
    var lastAdTime = 0L
    /**
     * 5 * 60_000 = 300,000 ms between ad loads.
     */
    private val adIntervalMs = 5 * 60_000
    /**
     * Makes the observers register once per fragment instance; observing again on each resume
     * would add duplicate observers.
     */
    private var firstResume = true
    /**
     * Set by markCleanFinished, and cleared by onNewIntent and by the first branch of
     * launchCleanPage.
     */
    var cleanFinished = false
    /**
     * Created lazily in showGuides and kept for its isHave check.
     */
    var reminder: NotificationManagerReminder? = null

    override fun initData() {
        viewModel = ViewModelProviders.getViewModel(this, CleanViewModel::class.java)
    }

    /**
     * The click lambdas call adjustCleanType on each tap, while the bindClickStat arguments are
     * computed once, when this method runs.
     */
    override fun initListener() {
        findViewById<Light2MainHeaderView>(R.id.chv_clean_header).run {
            setCleanBtnListener { launchCleanPage(1001, adjustCleanType(1101)) }
            setCleanSizeClickListener { launchCleanPage(1001, adjustCleanType(1103)) }
            setCleanPathClickListener { launchCleanPage(1003, adjustCleanType(1110)) }
            ActivityLauncher.bindClickStat(cleanBtn, 60001, adjustCleanType(1101))
            ActivityLauncher.bindClickStat(cleanSizeView, 60001, adjustCleanType(1103))
            ActivityLauncher.bindClickStat(cleanPathView, 60001, adjustCleanType(1110))
        }
    }

    /**
     * Empties and hides the ad container, so a closed ad leaves no blank card behind.
     */
    override fun onAdFlyweightClose() {

        findViewById<CardView>(R.id.fl_clean_tab_ad).removeAllViews()
        ViewUtil.hide(findViewById(R.id.fl_clean_tab_ad) as CardView)
    }

    override fun allAuth(ignoredReminders: MutableList<AbsReminder>?) {

    }

    override fun initView() {
        mainItemMode = MainItemHelper(context, pageCode, null)
        bindGridItems()
        bindCards()
    }

    /**
     * Each grid cell looks up an item index for a fixed id, then takes its icon and click listener
     * from MainItemHelper. Only the first cell shows a dot at start; showGuides later decides
     * whether to show more dots.
     */
    private fun bindGridItems() {
        var itemType = mainItemMode.indexOf(13)
        findViewById<CleanMainGridView>(R.id.cmg_clean_g0).let {
            it.setIconRes(mainItemMode.getIcRes(itemType))
            findViewById<CleanMainGridView>(R.id.cmg_clean_g0).setText("内存加速")
            findViewById<CleanMainGridView>(R.id.cmg_clean_g0).bindClickListener(
                mainItemMode.getClickListener(itemType), 1300
            )
            findViewById<CleanMainGridView>(R.id.cmg_clean_g0).showDot()
        }
        itemType = mainItemMode.indexOf(15)
        findViewById<CleanMainGridView>(R.id.cmg_clean_g1).let {
            it.setIconRes(mainItemMode.getIcRes(itemType))
            findViewById<CleanMainGridView>(R.id.cmg_clean_g1).setText("微信专清")
            findViewById<CleanMainGridView>(R.id.cmg_clean_g1).bindClickListener(
                mainItemMode.getClickListener(itemType), 1500
            )
        }
        itemType = mainItemMode.indexOf(14)
        findViewById<CleanMainGridView>(R.id.cmg_clean_g2).let {
            it.setIconRes(mainItemMode.getIcRes(itemType))
            findViewById<CleanMainGridView>(R.id.cmg_clean_g2).setText("通知栏清理")
            findViewById<CleanMainGridView>(R.id.cmg_clean_g2).bindClickListener(
                mainItemMode.getClickListener(itemType), 1400
            )
        }
    }

    /**
     * Same lookup pattern as the grid; the whole card view carries the click listener, so a tap
     * anywhere on it runs the item's action.
     */
    private fun bindCards() {
        var itemType = mainItemMode.indexOf(32)
        findViewById<CleanMainCardView>(R.id.ccv_clean_card0).let {
            it.setTitleIcon(mainItemMode.getIcRes(itemType))
            findViewById<CleanMainCardView>(R.id.ccv_clean_card0).setTitle("超级省电")
            findViewById<CleanMainCardView>(R.id.ccv_clean_card0).setDefaultText(
                "关闭耗电应用",
                "延长待机时间"
            )
            findViewById<CleanMainCardView>(R.id.ccv_clean_card0).setBtnText("立即开启")
            it.setOnClickListener(mainItemMode.getClickListener(itemType))
        }


        findViewById(R.id.fl_clean_tab_ad) as CardView
        itemType = mainItemMode.indexOf(12)
        findViewById<CleanMainCardView>(R.id.ccv_clean_card1).let {
            it.setTitleIcon(mainItemMode.getIcRes(itemType))
            findViewById<CleanMainCardView>(R.id.ccv_clean_card1).setTitle("手机降温")
            findViewById<CleanMainCardView>(R.id.ccv_clean_card1).setDefaultText(
                "降温一下",
                "手机更轻快"
            )
            findViewById<CleanMainCardView>(R.id.ccv_clean_card1).setBtnText("立即优化")
            it.setOnClickListener(mainItemMode.getClickListener(itemType))
        }
        itemType = mainItemMode.indexOf(16)
        findViewById<CleanMainCardView>(R.id.ccv_clean_card2).let {
            it.setTitleIcon(mainItemMode.getIcRes(itemType))
            findViewById<CleanMainCardView>(R.id.ccv_clean_card2).setTitle("病毒查杀")
            findViewById<CleanMainCardView>(R.id.ccv_clean_card2).setDefaultText(
                "全面扫描",
                "手机安全状况"
            )
            findViewById<CleanMainCardView>(R.id.ccv_clean_card2).setBtnText("立即扫描")
            it.setOnClickListener(mainItemMode.getClickListener(itemType))
        }
    }

    /**
     * Cached card wording; an empty value makes refreshCardStates fall back to the copy persisted
     * in MMKV.
     */
    private var savingWording = ""
    private var coolWording = ""
    override fun onResume() {
        super.onResume()
        // Subscriptions, the first scan and the first-launch check happen only here; later resumes
        // go straight to showGuides.
        if (firstResume) {
            firstResume = false
            // State codes arrive as Number and are narrowed to Int before handleResultCode checks
            // them.
            viewModel.getStateLiveData().observe(this) { o: Any -> this.handleResultCode((o as Number).toInt()) }
            viewModel.getScanInfoLiveData().observe(this) { it: GarbageScanInfo ->
                this.applyScanInfo(it)
            }
            viewModel.getSummaryLiveData().observe(this) { it: GarbageScanInfo ->
                this.applyScanInfo(it)
            }
            // The after-clean event carries the cleaned garbage size, which goes to the header
            // finish state.
            LiveEventBus.get("KEY_MAIN_AFTER_CLEAN", Long::class.java)
                .observe(this) { v: Any -> this.markCleanFinished((v as Number).toLong()) }
            LiveEventBus.get<Any>("KEY_GET_STORAGE_PERMISSION").observe(this) { v: Any -> this.onStoragePermission(v) }
            LiveEventBus.get<Any>("KEY_MAIN_ON_NEW_INTENT").observe(this) { v: Any -> this.onNewIntent(v) }
            LiveEventBus.get<Any>("after_used_saving").observe(this) { o: Any? -> onSavingWording(o) }
            LiveEventBus.get<Any>("after_used_cooling").observe(this) { o: Any? -> onCoolWording(o) }
            LiveEventBus.get<Any>("after_used_virus").observe(this) { o: Any -> onVirusScanned(o) }
            // With storage permission, a non-forced scan check runs 500 ms later; without it, the
            // header shows a finish state of 0 until the permission event forces a scan.
            if (PermissionUtils.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        this@CleanTabFragment.startScanIfDue(false)
                    }
                }, 500L)
            } else {
                findViewById<Light2MainHeaderView>(R.id.chv_clean_header).setCleanFinishState(0L)
            }


            // The very first main-page visit only clears the flag; later first resumes request the
            // auth reminders.
            if (PrefsStore.get("byteww_llqql_user_st").getBoolean("is_first_main", true)) {
                PrefsStore.get("byteww_llqql_user_st").putBoolean("is_first_main", false)
            } else {
                CleanGuideHelper.requestAuthReminders(activity, this, false)
            }
        } else {
            showGuides()

        }
        refreshCardStates()

        // The previous ad is destroyed before the new load, so only one ad is held at a time.
        if (System.currentTimeMillis() - lastAdTime > adIntervalMs) {
           adFlyweight?.destroy()
            AdManager.getInstance().loadAd("2011", pageCode, object : ADListener {
                override fun onADFailed() {
                    findViewById<CardView>(R.id.fl_clean_tab_ad).removeAllViews()
                    ViewUtil.hide(findViewById(R.id.fl_clean_tab_ad) as CardView)
                }

                // lastAdTime is stamped only when an ad arrives, so a failed load leaves the timer
                // unchanged and the next resume tries again.
                override fun onADFallOut(flyweight: AdFlyweight) {
                    adFlyweight = flyweight
                    lastAdTime = System.currentTimeMillis()
                    ViewUtil.show(findViewById(R.id.fl_clean_tab_ad) as CardView)
                    adFlyweight!!.show(
                        requireActivity() as BaseActivity?,
                        findViewById(R.id.fl_clean_tab_ad) as CardView,
                        this@CleanTabFragment
                    )
                }
            })


        }
        Log.e("ResumeTest", "onResume: --------------------------------> CleanTabFragment")
    }

    private var adFlyweight: AdFlyweight? = null

    /**
     * The payload is ignored; the virus card just switches to its after state.
     */
    private fun onVirusScanned(o: Any) {
        findViewById<CleanMainCardView>(R.id.ccv_clean_card2)?.showAfterState(
            "已扫描",
            "手机当前无风险"
        )
    }

    /**
     * A storage permission grant forces a fresh scan instead of a state check.
     */
    private fun onStoragePermission(o: Any) {
        startScanIfDue(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onNewIntent(o: Any) {
        // Rescans unless a clean has finished and the delay for 60001 has not yet passed. The flag
        // is cleared first so that applyScanInfo accepts the new results.
        if (!cleanFinished || ActivityLauncher.isDelayed(60001)) {
            if (cleanFinished) cleanFinished = false
            startScanIfDue(true)
        }
    }

    override fun onShowGroupPageHint(showHint: Boolean) {

    }

    /**
     * Only code 30001 acts: it uploads install sources while the user-store flag is still false,
     * then runs showGuides.
     */
    private fun handleResultCode(code: Int) {
        if (code == 30001) {
            if (!PrefsStore.get("byteww_llqql_user_st").getBoolean(
                    "is_reported_install_src_list", false
                )
            ) InstallSourceReporter.uploadApkPaths(AppChannel.getContext())
            showGuides()
        }
    }

    override fun onShowReminder(reminder: AbsReminder?) {

    }

    private fun showGuides() {
        // Runs only when neither dot is shown, and shows at most one dot per call.
        if (!findViewById<CleanMainGridView>(R.id.cmg_clean_g0).isDotShown() && !findViewById<CleanMainGridView>(
                R.id.cmg_clean_g2
            ).isDotShown()
        ) {
            val store: MMKV = MmkvStores.getDefaultStore()

            val speedLastTime = store.getLong("wifi_clean_last_guide_time_speed", 0L)
            val notifyLastTime = store.getLong("wifi_clean_last_guide_time_notify", 0L)

            val speedDelayTime = PrefsStore.get("byteww_llqql_delay_time").getLong(
                "action_delay_time_SPEED", 0L
            )
            val speedExpired: Boolean = DelayUtils.isExpired(speedLastTime)


            val notificationDelayTime = PrefsStore.get("byteww_llqql_delay_time").getLong(
                "action_delay_time_NOTIFY", 0L
            )
            val notifyExpired: Boolean = DelayUtils.isExpired(notifyLastTime)
            if (reminder == null) {
                reminder = NotificationManagerReminder(requireActivity(), null)
            }
            // Speed dot if more than 2 hours (7,200,000 ms) have passed since the speed action
            // time and the last speed guide is not expired, or if the speed action time is not
            // expired and the last guide is. A missing action time reads as 0, which always passes
            // the 2-hour test.
            if (System.currentTimeMillis() - speedDelayTime > 2 * 60 * 60 * 1000L && !speedExpired ||
                !DelayUtils.isExpired(speedDelayTime) && speedExpired
            ) {
                findViewById<CleanMainGridView>(R.id.cmg_clean_g0).showDot()
                // Only the speed dot records its show time; the notify dot stores none.
                store.putLong(
                    "wifi_clean_last_guide_time_speed",
                    System.currentTimeMillis()
                )
            } else if (!reminder!!.isHave && !DelayUtils.isExpired(notificationDelayTime)) {
                findViewById<CleanMainGridView>(R.id.cmg_clean_g2).showDot()
            }
        }
    }

    /**
     * Shows the wording at once and persists it, so refreshCardStates can show it again after the
     * memory cache is empty.
     */
    private fun onSavingWording(o: Any?) {
        findViewById<CleanMainCardView>(
            R.id.ccv_clean_card0
        )?.showAfterState("已优化", o.toString())
        savingWording = o as String

        MmkvStores.getDefaultStore()
            .putString("wifi_clean_after_wording_saving", savingWording)
    }

    /**
     * Here the payload becomes the card title, unlike the saving card, where it becomes the second
     * line.
     */
    private fun onCoolWording(o: Any?) {
        findViewById<CleanMainCardView>(
            R.id.ccv_clean_card1
        )?.showAfterState(o.toString(), "等待片刻，手机更凉快")
        coolWording = o as String
        MmkvStores.getDefaultStore()
            .putString("wifi_clean_after_wording_cool", coolWording)

    }

    /**
     * Each card shows its after state for 2 hours after its stored timestamp and its default state
     * afterwards. A missing key reads as 0, so the current time minus 0 exceeds 7,200,000 ms and
     * the card shows its default state.
     */
    private fun refreshCardStates() {

        val afterVirusTime = PrefsStore.get("byteww_llqql_delay_time").getLong(
            "action_delay_time_VIRUS", 0
        )


        val coolTime = PrefsStore.get("byteww_llqql_delay_time").getLong(
            "action_delay_time_COOL", 0
        )


        val energySavingTime = PrefsStore.get("byteww_llqql_delay_time").getLong(
            "delay_time_battery_saving", 0L
        )




        if (System.currentTimeMillis() - energySavingTime > 2 * 60 * 60 * 1000L) {
            findViewById<CleanMainCardView>(R.id.ccv_clean_card0)?.showDefaultState()
        } else {
            // Lookup order: memory cache, then MMKV, then a fixed fallback text.
            savingWording = if (TextUtils.isEmpty(savingWording)) MmkvStores.getDefaultStore()
                .getString(
                    "wifi_clean_after_wording_saving",
                    "延长1小时20分钟待机时长"
                ) ?: "延长1小时20分钟待机时长" else savingWording

            findViewById<CleanMainCardView>(R.id.ccv_clean_card0)?.showAfterState(
                "已优化",
                savingWording
            )
        }

        if (System.currentTimeMillis() - coolTime > 2 * 60 * 60 * 1000L) {
            findViewById<CleanMainCardView>(R.id.ccv_clean_card1)?.showDefaultState()
        } else {
            // Same order as the saving wording, but with a different MMKV default.
            coolWording =
                if (TextUtils.isEmpty(coolWording)) MmkvStores.getDefaultStore().getString(
                    "wifi_clean_after_wording_cool",
                    "-2.5°"
                ) ?: "延长1小时20分钟待机时长" else coolWording

            findViewById<CleanMainCardView>(
                R.id.ccv_clean_card1
            )?.showAfterState(coolWording, "等待片刻，手机更凉快")

        }

        // The virus card has no stored wording; its after text is fixed.
        if (System.currentTimeMillis() - afterVirusTime > 2 * 60 * 60 * 1000L) {
            findViewById<CleanMainCardView>(R.id.ccv_clean_card2)?.showDefaultState()
        } else {
            findViewById<CleanMainCardView>(R.id.ccv_clean_card2)?.showAfterState(
                "已扫描",
                "手机当前无风险"
            )
        }
    }


    // After a finished clean whose delay has passed, the clean entries report 1102 instead.
    private fun adjustCleanType(cleanType: Int): Int {
        return if (cleanFinished && ActivityLauncher.isDelayed(60001)) 1102 else cleanType
    }

    /**
     * Three cases. A finished clean past its delay opens the clean activity directly and clears
     * the flag. A finished clean with a known scan opens the finish page when scanSize is 0 or
     * less, and the clean page otherwise. Every other case opens the clean page. If cleanFinished
     * came from the event bus before any scan finished, scanInfo is null and the last case runs.
     */
    private fun launchCleanPage(module: Int, stat1: Int) {
        val scenceId = 302
        var intent: Intent
        if (cleanFinished && ActivityLauncher.isDelayed(60001)) {
            GarbageCleanActivity.start(activity, pageCode, stat1, 301, 1002)
            cleanFinished = false
        } else if (cleanFinished && scanInfo != null) {
            // The finish page is reloaded before start, with the same arguments 1100 and 302.
            if (scanInfo!!.scanSize <= 0L) {
                BWFinishActivity.reload(1100, 302, Business.BASIC_CLEAN)
                BWFinishActivity.start(
                    activity as BaseActivity?,
                    1100,
                    stat1,
                    302,
                    "",
                    "",
                    "",
                    "",
                    "已优化",
                    "试试别的炫酷功能吧",
                    true
                )
            } else {
                intent = ActivityLauncher.createIntent(
                    activity,
                    GarbageCleanActivity::class.java,
                    pageCode,
                    stat1,
                    scenceId
                )
                intent.putExtra("intent_key_clean_type", module)
                ActivityLauncher.startBusinessActivityDefault(
                    activity as BaseActivity?,
                    intent,
                    60001
                )
            }
        } else {
            intent = ActivityLauncher.createIntent(
                activity,
                GarbageCleanActivity::class.java,
                pageCode,
                stat1,
                scenceId
            )
            intent.putExtra("intent_key_clean_type", module)
            ActivityLauncher.startBusinessActivityDefault(
                activity as BaseActivity?,
                intent,
                60001
            )
        }
        // Sent after every branch, so each header tap is counted once.
        Analytics.event(21, 1100).send()

    }

    private fun applyScanInfo(info: GarbageScanInfo) {
        // Results are ignored while a finished clean is still inside the 60001 delay, so the
        // header keeps its finish state.
        if (!cleanFinished || ActivityLauncher.isDelayed(60001)) {
            findViewById<Light2MainHeaderView>(R.id.chv_clean_header).updateScanInfo(info)
            if (info.isScanFinish) {
                scanInfo = info
                // A finished scan with size 0 or less counts as a finished clean, with size 0.
                if (info.scanSize <= 0L) {
                    markCleanFinished(0L)
                } else {
                    findViewById<Light2MainHeaderView>(R.id.chv_clean_header).setScanFinishState(info)
                }
            }
        }
    }

    /**
     * Entry point for both real cleans from the event bus and empty scans.
     */
    private fun markCleanFinished(garbageSize: Long) {
        cleanFinished = true
        findViewById<Light2MainHeaderView>(R.id.chv_clean_header).setCleanFinishState(garbageSize)
    }

    // Scans again only when the last clean is older than ten minutes.
    private fun startScanIfDue(forceScan: Boolean) {

        // Does nothing while the header is in state 10001, so a scan is not started twice.
        if (findViewById<Light2MainHeaderView>(R.id.chv_clean_header).state != 10001) {
            // A missing key reads as -1, so the current time minus -1 exceeds 600,000 ms and a
            // scan runs.
            val lastCleanTime: Long = PrefsStore.get("byteww_llqql_delay_time")
                .getLong("action_delay_time_clean", -1L)
            if (System.currentTimeMillis() - lastCleanTime > 10 * 60 * 1000L) {
                findViewById<Light2MainHeaderView>(R.id.chv_clean_header).showScanning()
                // Forced callers restart the scan; the delayed first-resume call only checks the
                // current scan state.
                if (forceScan) {
                    viewModel.restartScan()
                } else {
                    viewModel.checkScanState()
                }
            } else {
                findViewById<Light2MainHeaderView>(R.id.chv_clean_header).setCleanFinishState(0L)
            }
        }
    }


}
