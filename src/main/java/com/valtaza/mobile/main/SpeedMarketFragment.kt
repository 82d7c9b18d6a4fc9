/*
 * Shows a randomly counted memory figure with a spinning scan image, and sends taps on its buttons
 * to the speed-up, dusting, chat-clean, garbage-clean and speed-test screens. On the first
 * onResume it waits 800 ms. If the speed action ran less than 600000 ms ago it shows the finished
 * state; otherwise it starts the count. It then creates the CleanViewModel and subscribes
 * observers for scan state and three bus events. A second coroutine runs cleanIfStale at 1500 ms,
 * so it relies on the 800 ms one having already assigned mViewModel. Every view lookup goes
 * through findCachedView, whose map is emptied in onDestroyView.
 */
package com.valtaza.mobile.main

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.byteww.llqql.R
import com.jeremyliao.liveeventbus.LiveEventBus
import com.valtaza.common.utils.statusbar.ImmerseView
import com.valtaza.common.widget.ZoomButton
import com.valtaza.mobile.common.BWFinishActivity
import com.valtaza.mobile.common.Business
import com.valtaza.mobile.common.CleanViewModel
import com.valtaza.mobile.dusting.DustingActivity
import com.valtaza.mobile.garbage_clean.GarbageCleanActivity
import com.valtaza.mobile.library.authremind.reminders.AbsReminder
import com.valtaza.mobile.library.base.BaseActivity
import com.valtaza.mobile.speed.SpeedUpActivity
import com.valtaza.mobile.wifi.SpeedTestActivity
import com.valtaza.mobile.wx.WXCleanActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlin.random.Random

import unnamed.ActivityLauncher
import unnamed.AdManager2
import unnamed.Analytics
import unnamed.AfterUsedObserver
import unnamed.AppChannel
import unnamed.CleanGuideHelper
import unnamed.CleanObserver
import unnamed.InstallSourceReporter
import unnamed.ViewModelProviders
import unnamed.NewIntentObserver2
import unnamed.NumberAnimatorListener
import unnamed.PermissionUtils
import unnamed.PrefsStore
import unnamed.RoundedBackgroundDrawable
import unnamed.SpeedMarketAnimatorListener
import unnamed.StatusBarUtil
import unnamed.StoragePermissionObserver2
import unnamed.ViewUtil
import unnamed.ColorUtil
import unnamed.ArrayOps

class SpeedMarketFragment : MainBaseFragment(), CleanGuideHelper.ReminderCallback {
    var finished = false
    /**
     * Built once on the first startScanAnimation call and restarted on later calls.
     */
    lateinit var scanAnim: ObjectAnimator
    /**
     * Makes the onResume setup (timers, observers, counters) run only for the first resume of this
     * instance.
     */
    var firstResume = true
    /**
     * Created lazily by findCachedView on its first call and emptied by clearViewCache.
     */
    lateinit var viewCache: HashMap<Int, View?>

    /**
     * Both are built in initView; applyViewState puts blueBg back on the header background.
     */
    lateinit var blueBg: Drawable
    lateinit var redBg: Drawable

    /**
     * Assigned only inside the 800 ms onResume coroutine; cleanIfStale reads it.
     */
    lateinit var mViewModel: CleanViewModel

    /**
     * Does nothing if the scan image cannot be found; otherwise shows it and turns it one full
     * rotation every 1500 ms with no end.
     */
    fun startScanAnimation() {
        findCachedView(R.id.iv_main_speed_market_header_scan)?.let {
            ViewUtil.show(it)
            if (!this::scanAnim.isInitialized) {
                scanAnim = ObjectAnimator.ofFloat(
                    findCachedView(R.id.iv_main_speed_market_header_scan) as ImageView,
                    "rotation",
                    0f,
                    360f
                )
                scanAnim.duration = 1500
                scanAnim.repeatCount = ValueAnimator.INFINITE
                scanAnim.interpolator = LinearInterpolator()//匀速
            }
            scanAnim.start()
        }
    }

    /**
     * Counts an int from 0 to a target drawn from 500..999 inclusive, over 2000..3000 ms. For
     * example, 742 over 2400 ms. Frame values go to SpeedMarketAnimatorListener and start/end
     * events go to NumberAnimatorListener, both holding this fragment.
     */
    fun startNumberCount() {
        startScanAnimation()
        ValueAnimator.ofInt(0, IntRange(500, 999).random(Random))
            .apply {
                duration = (2000L..3000L).random(Random)
                addUpdateListener(SpeedMarketAnimatorListener(this@SpeedMarketFragment))
                addListener(NumberAnimatorListener(this@SpeedMarketFragment))
                start()
            }
    }

    override fun initListener() {
        // 一键加速
        (findCachedView(R.id.btn_main_speed_market_speed) as ZoomButton).setOnClickListener {
            // The same style value goes into the intent and into the page event logged after
            // launch.
            val style2 = if (ActivityLauncher.isDelayed(60002)) 301 else 302
            val intent = ActivityLauncher.createIntent(
                activity,
                SpeedUpActivity::class.java,
                pageCode,
                1300,
                style2
            )
            // The shown number is read as megabytes and sent in bytes, so "742" becomes 742 * 1024
            // * 1024 = 778043392. The text must hold only digits, or toLong throws; empty text
            // sends no extra.
            if (!TextUtils.isEmpty((findCachedView(R.id.tv_main_speed_market_num) as TextView).text)) {
                intent.putExtra(
                    "key_memory_size",
                    (findCachedView(R.id.tv_main_speed_market_num) as TextView).text.toString()
                        .toLong() * 1024 * 1024
                )
            }
            ActivityLauncher.startBusinessActivityDefault(
                requireActivity() as BaseActivity,
                intent,
                60002
            )
            AdManager2.getInstance().logPageEvent(requireActivity() as BaseActivity, 1300, style2)
            Analytics.event(21, 1300).send()
        }
        // 除尘
        (findCachedView(R.id.ll_market_speed_dusting) as LinearLayout).setOnClickListener {
            val intent = ActivityLauncher.createIntent(requireContext(), DustingActivity::class.java, pageCode, 3400, 301)
            requireActivity().startActivity(intent)
        }
        // 微信清理
        (findCachedView(R.id.ll_market_speed_wechat) as LinearLayout).setOnClickListener {
            // When the package is absent, no cleaning screen opens. The finish screen is shown
            // directly and the time of use is saved under last_use_time_wx.
            if (ArrayOps.isPackageInstalled(requireContext(), "com.tencent.mm")) {
                ActivityLauncher.startActivity(
                    requireContext(),
                    WXCleanActivity::class.java,
                    pageCode,
                    1500,
                    301
                )
            } else {
                // reload is called with the same codes before start opens the finish screen.
                BWFinishActivity.reload(1500, 302, Business.WX_CLEAN)
                BWFinishActivity.start(requireActivity() as BaseActivity, 1500, 1500, 302, "", "", "", "", "已优化", "试试别的炫酷功能吧", true)
                PrefsStore.get("byteww_llqql_delay_time")
                    .putLong(
                        "last_use_time_wx",
                        System.currentTimeMillis()
                    )
            }
        }
        // 一键清理
        (findCachedView(R.id.ll_market_speed_clean) as LinearLayout).setOnClickListener {
            // The page event is logged before the launch, unlike the speed-up button, which logs
            // after.
            AdManager2.getInstance().logPageEvent(requireActivity() as BaseActivity, 1101, 301)
            val intent = ActivityLauncher.createIntent(
                requireContext(), GarbageCleanActivity::class.java,
                pageCode, 8904, 301
            )
            ActivityLauncher.startBusinessActivityDefault(
                requireActivity() as BaseActivity,
                intent,
                60001
            )
        }
        // 网络测速
        (findCachedView(R.id.ll_market_speed_net) as LinearLayout).setOnClickListener {
            SpeedTestActivity.start4(requireContext(), pageCode, 3303)
        }
    }

    override fun initView() {
        // Both backgrounds use the dp_30 dimension and differ only in color.
        blueBg = RoundedBackgroundDrawable(Color.parseColor("#2B7DF9"), ColorUtil.getDimensionPixelSize(com.sofo.ttclean.R.dimen.dp_30, requireContext()))
        redBg = RoundedBackgroundDrawable(Color.parseColor("#FE6358"), ColorUtil.getDimensionPixelSize(com.sofo.ttclean.R.dimen.dp_30, requireContext()))
        StatusBarUtil.fitImmerseView(findCachedView(R.id.immerse_main_speed_market) as ImmerseView)

        (findCachedView(R.id.view_main_speed_market_bg) as View).background = blueBg
        (findCachedView(R.id.lav_main_speed_market_bubble) as LottieAnimationView).frame = 1
        (findCachedView(R.id.btn_main_speed_market_speed) as ZoomButton).setUseStyle2(true)
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
            // The isAdded check stops work on a fragment that was detached during the 800 ms wait.
            GlobalScope.launch(Dispatchers.Main) {
                delay(800L)
                if (!isAdded) return@launch
                // A missing key returns -1, which makes the difference huge, so first use always
                // counts. For example, a speed action 300000 ms ago is under 600000, so the
                // finished state is shown; no record at all means startNumberCount runs.
                if (System.currentTimeMillis() - PrefsStore.get("byteww_llqql_delay_time")
                        .getLong(
                            "action_delay_time_SPEED", -1
                        ) < 600000L
                ) {
                    applyViewState(true)
                } else {
                    startNumberCount()
                }
                mViewModel =
                    ViewModelProviders.getViewModel(
                        this@SpeedMarketFragment,
                        CleanViewModel::class.java
                    )
                // Every observer gets this fragment both as lifecycle owner and as its target, so
                // callbacks such as onAfterUsed and onStoragePermissionGranted come back here.
                mViewModel.getStateLiveData().observe(this@SpeedMarketFragment, CleanObserver(this@SpeedMarketFragment))
                LiveEventBus.get<Any>("after_used_speed").observe(this@SpeedMarketFragment, AfterUsedObserver(this@SpeedMarketFragment))
                LiveEventBus.get<Any>("KEY_GET_STORAGE_PERMISSION").observe(this@SpeedMarketFragment, StoragePermissionObserver2(this@SpeedMarketFragment))
                LiveEventBus.get<Any>("KEY_MAIN_ON_NEW_INTENT").observe(this@SpeedMarketFragment, NewIntentObserver2<Any>(this@SpeedMarketFragment))
            }
            // The 1500 ms delay keeps this after the 800 ms coroutine that assigns mViewModel.
            GlobalScope.launch(Dispatchers.Main) {
                delay(1500L)
                cleanIfStale(false)
            }
            // On the very first main visit this only clears the flag; later visits request auth
            // reminders, with this fragment as callback.
            if (PrefsStore.get("byteww_llqql_user_st").getBoolean("is_first_main", true)) {
                PrefsStore.get("byteww_llqql_user_st")
                    .putBoolean("is_first_main", false)
            } else {
                CleanGuideHelper.requestAuthReminders(activity, this, false)
            }
            // The visit total is incremented, reported and stored. A stored 4 sends 5 and saves 5.
            val count = PrefsStore.get("byteww_llqql_user_st")
                .getInt("home_total_count", 0) + 1
            Analytics.event(11, count).send()
            PrefsStore.get("byteww_llqql_user_st")
                .putInt("home_total_count", count)
        }
    }

    /**
     * Uploads only for business 30001, and only while is_reported_install_src_list is still false.
     */
    fun reportInstallSource(business: Int) {
        if (business == 30001 && !PrefsStore.get("byteww_llqql_user_st")
                .getBoolean("is_reported_install_src_list", false)
        ) {
            InstallSourceReporter.uploadApkPaths(AppChannel.getContext())
        }
    }

    /**
     * Acts only with a context, the write-storage permission and a last clean action more than
     * 600000 ms ago; a missing record reads -1 and counts as stale. resetScan picks restartScan
     * over checkScanState. mViewModel must already be set, or reading it throws.
     */
    private fun cleanIfStale(resetScan: Boolean) {
        context?.let {
            if (PermissionUtils.hasPermission(it, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                if (System.currentTimeMillis() - PrefsStore.get("byteww_llqql_delay_time")
                        .getLong(
                            "action_delay_time_clean", -1
                        ) > 600000L
                ) {
                    if (resetScan) mViewModel.restartScan()
                    else mViewModel.checkScanState()
                }
            }
        }
    }

    /**
     * delayed true shows the finished state: the number texts are invisible and the finish icon
     * and text are visible. false shows the counting state. Both paths first stop the button zoom,
     * restore the blue background, stop and hide the bubble, and recolor the texts blue.
     */
    fun applyViewState(delayed: Boolean) {
        (findCachedView(R.id.btn_main_speed_market_speed) as? ZoomButton)?.cancelZoom()
        findCachedView(R.id.view_main_speed_market_bg)?.background = blueBg
        (findCachedView(R.id.lav_main_speed_market_bubble) as? LottieAnimationView)?.cancelAnimation()
        (findCachedView(R.id.lav_main_speed_market_bubble) as? LottieAnimationView)?.let {
            ViewUtil.hide(it)
        }
        // Colors are changed only while a context is attached.
        context?.let {
            (findCachedView(R.id.tv_main_speed_market_num) as TextView).setTextColor(ColorUtil.getColor(com.sofo.ttclean.R.color.text_color_main_style2_num_blue, it))
            (findCachedView(R.id.tv_main_speed_market_unit) as TextView).setTextColor(ColorUtil.getColor(com.sofo.ttclean.R.color.text_color_main_style2_num_blue, it))
            (findCachedView(R.id.tv_main_speed_market_ram) as TextView).setTextColor(ColorUtil.getColor(com.sofo.ttclean.R.color.text_color_main_style2_num_blue, it))
            (findCachedView(R.id.tv_main_speed_market_desc) as TextView).setTextColor(ColorUtil.getColor(com.sofo.ttclean.R.color.text_color_main_style2_num_blue, it))
            (findCachedView(R.id.btn_main_speed_market_speed) as ZoomButton).setTextColor(ColorUtil.getColor(com.sofo.ttclean.R.color.text_color_main_style2_btn_blue, it))
        }
        if (delayed) {
            findCachedView(R.id.iv_main_speed_market_header_circle)?.let {
                ViewUtil.hide(it)
            }
            ViewUtil.invisible(findCachedView(R.id.tv_main_speed_market_num) as TextView)
            ViewUtil.invisible(findCachedView(R.id.tv_main_speed_market_unit) as TextView)
            ViewUtil.invisible(findCachedView(R.id.tv_main_speed_market_ram) as TextView)
            ViewUtil.invisible(findCachedView(R.id.tv_main_speed_market_desc) as TextView)
            ViewUtil.show(findCachedView(R.id.iv_main_speed_market_speed_finish) as ImageView)
            ViewUtil.show(findCachedView(R.id.tv_main_speed_market_speed_finish) as TextView)
        } else {
            findCachedView(R.id.iv_main_speed_market_header_circle)?.let {
                ViewUtil.show(it)
            }
            ViewUtil.show(findCachedView(R.id.lav_main_speed_market_bubble) as LottieAnimationView)
            (findCachedView(R.id.lav_main_speed_market_bubble) as LottieAnimationView).frame = 1
            ViewUtil.show(findCachedView(R.id.tv_main_speed_market_num) as TextView)
            ViewUtil.show(findCachedView(R.id.tv_main_speed_market_unit) as TextView)
            ViewUtil.show(findCachedView(R.id.tv_main_speed_market_ram) as TextView)
            ViewUtil.show(findCachedView(R.id.tv_main_speed_market_desc) as TextView)
            ViewUtil.invisible(findCachedView(R.id.iv_main_speed_market_speed_finish) as ImageView)
            ViewUtil.invisible(findCachedView(R.id.tv_main_speed_market_speed_finish) as TextView)
        }

    }

    /**
     * The event value is ignored. The speed state is reset and recounted only if the last speed
     * action is more than 600000 ms old. The clean check then always runs, and restarts the scan
     * instead of just checking it.
     */
    fun onStoragePermissionGranted(o: Any?) {
        if (System.currentTimeMillis() - PrefsStore.get("byteww_llqql_delay_time")
                .getLong(
                    "action_delay_time_SPEED", -1
                ) > 600000L
        ) {
            applyViewState(false)
            startNumberCount()
        }
        cleanIfStale(true)
    }

    /**
     * Re-runs the clean check without restarting the scan; the event value is ignored.
     */
    fun onAfterUsed(o: Any?) {
        cleanIfStale(false)
    }

    /**
     * On the first call the map is created and the lookup retried by recursion. Hits come from the
     * map. A miss queries the current view and stores only non-null results, so an absent id is
     * searched again each time. Before the view exists, the result is null.
     */
    fun findCachedView(id: Int): View? {
        return if (::viewCache.isInitialized) {
            var cachedView = viewCache[id]
            if (cachedView == null) {
                cachedView = view?.findViewById(id)
                if (cachedView == null) return null
                viewCache[id] = cachedView
            }
            cachedView
        } else {
            viewCache = HashMap()
            findCachedView(id)
        }
    }

    /**
     * Called from onDestroyView so that views of a destroyed layout are not returned after it is
     * recreated.
     */
    fun clearViewCache() {
        if (::viewCache.isInitialized) viewCache.clear()
    }

    override fun getPageCode() = 128

    override fun layoutId(): Int {
        return com.sofo.ttclean.R.layout.fragment_market_speed_main
    }

    override fun isImmersive(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * The reminder callbacks required by CleanGuideHelper.ReminderCallback have empty bodies here,
     * so results from requestAuthReminders change nothing on this screen.
     */
    override fun allAuth(list: List<AbsReminder>) {
    }

    override fun onShowGroupPageHint(groupPageHint: Boolean) {
    }

    override fun onShowReminder(reminder: AbsReminder) {
    }
}
