/*
 * Hosts the main screen: a ViewPager2 of tab fragments taken from TabInfoHelper, kept in step with
 * a TabLayout through TabLayoutMediator, with currentPage holding the selected index. initData
 * builds the pager, the tab views, a delayed update check, the helpers and the broadcast receiver,
 * then either requests permissions or posts the permission callback event. initListener connects
 * LiveEventBus events to page switching, update checks, tab ads, the hold timer and the permission
 * request. mainPageHoldPopupHelp is a lateinit field set in initData and then used on every touch,
 * resume and pause, so initData has to run before those callbacks. Back presses go to the current
 * fragment first, and otherwise open the home screen.
 */
package com.valtaza.mobile.main

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sofo.ttclean.R
import com.valtaza.mobile.library.base.BaseActivity
import com.valtaza.mobile.main.guide_2.MainGuideSpeedActivity
import com.valtaza.mobile.resident.ResidentService

import java.util.concurrent.TimeUnit

import unnamed.ActivityResultHandler
import unnamed.AdManager2
import unnamed.AppProcessInfo
import unnamed.ConfigCache
import unnamed.EventTracker
import unnamed.FeatureFlags
import unnamed.HoldAdCallback
import unnamed.KeepAliveTimer
import unnamed.MainSelectTabAdHelper
import unnamed.PackageChecker
import unnamed.PrefsStore
import unnamed.StatusBarUtil
import unnamed.TabInfo
import unnamed.TabInfoHelper

class MainActivity : BaseActivity() {
    // 主页tab信息
    private lateinit var mTabInfoList: List<TabInfo>

    /**
     * The argument is a direction, not an index: 0 moves one page back from currentPage and any
     * other value one page forward. For example, with currentPage 2, position 0 goes to page 1 and
     * position 5 goes to page 3. ViewPager2 clamps the target to the adapter's range.
     */
    fun switchPage(position: Int) {
        findViewById<ViewPager2>(R.id.vp2_main).setCurrentItem(
            if (position == 0) (currentPage - 1)
            else (currentPage + 1),
            true
        )
    }

    /**
     * Reads the lateinit tab list, so a call before initData throws.
     */
    override fun getPageCode(): Int {
        return mTabInfoList[currentPage].pageCode
    }

    /**
     * Updated only at the end of onPageSelected, so inside that callback it still holds the index
     * of the page being left.
     */
    private var currentPage = 0

    override fun layoutId() = R.layout.activity_main
    override fun isTrackPage() = false
    override fun initStatusBar() {
        // 控制手机沉浸
        StatusBarUtil.immersive(this)
    }

    override fun initView() {
    }

    override fun initData() {
        val tabInfoHelper = TabInfoHelper()
        mTabInfoList = tabInfoHelper.tabList
        // showGuideIfNeeded only registers a sticky observer here; the guide opens later, when the
        // permission callback event arrives.
        if (PackageChecker.isGuideEnabled(packageName)) {
            showGuideIfNeeded()
        }
        findViewById<ViewPager2>(R.id.vp2_main)?.let {
            it.adapter = object :
                FragmentStateAdapter(this@MainActivity) {
                override fun getItemCount(): Int {
                    return mTabInfoList.size
                }

                override fun createFragment(position: Int): MainBaseFragment {
                    // Returns the fragment instance stored in TabInfo instead of a new one, so the
                    // pager and the back and page-code calls act on the same object.
                    return mTabInfoList[position].fragment
                }
            }
            it.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    val nextTab = mTabInfoList[position]
                    // 页面113时禁止滑动
                    findViewById<ViewPager2>(R.id.vp2_main)?.isUserInputEnabled =
                        nextTab.pageCode != 113
                    // The previous fragment must be read from currentPage before it is overwritten
                    // further down. On the first selection of page 0, previous and next are the
                    // same fragment.
                    val currentFragmentPageId = nextTab.fragment
                    val prevFragmentPageId = mTabInfoList[currentPage].fragment
                    currentFragmentPageId.setPrePageCode(
                        prevFragmentPageId.pageCode,
                    )

                    currentFragmentPageId.setEnterType(
                        -1,
                    )

                    StatusBarUtil.setImmersive(this@MainActivity, currentFragmentPageId.isImmersive())
                    // 曝光埋点
                    AdManager2.getInstance().logEvent(
                        prevFragmentPageId.pageCode,
                        nextTab.pageCode,
                        nextTab.trackType,
                        -1L,
                        -1,
                        null
                    )
                    currentPage=position
                    // The tab-selected event is posted only for pages other than 0, and its
                    // observer requests a tab ad.
                    if (position != 0) {
                        LiveEventBus
                            .get<Any>("KEY_ON_MAIN_TAB_SELECTED")
                            .post("main_tab_selected")
                    }
                }
            })
        }

        // A reselected tab is drawn like a selected one, so tapping the current tab again just
        // refreshes its selected look.
        findViewById<TabLayout>(R.id.tab_layout_main).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                tab?.let {
                    updateTabView(it, true, it.position)
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    updateTabView(it, true, it.position)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let {
                    updateTabView(it, false, it.position)
                }
            }
        })
        // Inflates item_tab_main as each tab's custom view. The first highlight comes from
        // position == currentPage, and later ones from the listener above.
        TabLayoutMediator(
            findViewById(R.id.tab_layout_main),
            findViewById(R.id.vp2_main)
        ) { tab, position ->
            tab.customView = LayoutInflater.from(this@MainActivity)
                .inflate(R.layout.item_tab_main, null)
            updateTabView(tab, position == currentPage, position)
        }.attach()

        // After 3 seconds, posts false to KEY_CHECK_UPDATE; the observer in initListener turns
        // this into handleCheckUpdate(false).
        mHandler.postDelayed({
            LiveEventBus
                .get<Any>("KEY_CHECK_UPDATE").post(false)
        }, TimeUnit.SECONDS.toMillis(3))

        HoldAdCallback(this)
        mainPageHoldPopupHelp = KeepAliveTimer()
        mainSelectTabADHelp = MainSelectTabAdHelper(this)

        // When the close-notification flag is set, asks ResidentService to update its notification
        // with checkCloseStatus false, then clears the flag so this runs once per setting.
        if (PrefsStore.get("byteww_llqql_push_st")
                .getBoolean("close_resident_notification", false)
        ) {
            val intent: Intent = Intent(
                this,
                ResidentService::class.java
            )
                .setAction("com.sofo.ttclean.action.UPDATE_NOTIFICATION")
                .putExtra("checkCloseStatus", false)
            FeatureFlags.startServiceSafely(this, intent)
            PrefsStore.get("byteww_llqql_push_st")
                .putBoolean("close_resident_notification", false)
        }
        // The receiver is created lazily here and unregistered in onDestroy.
        val filter = IntentFilter()
        filter.addAction("com.sofo.ttclean.action.OUTSIDE_PAGE_CREATED")
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY)
        registerReceiver(pageReceiver, filter)

        // Market-style config, or auto_show_wifi_opt turned off, requests permissions at once.
        // Otherwise posting the callback event lets the sticky guide observer open the guide.
        if ((ConfigCache.getMainUiConfig()?.isMarketStyle() == true)
            || !PrefsStore.get("byteww_llqql_user_st").getBoolean("auto_show_wifi_opt", true)
        ) {
            requestPermissions("")
        } else {
            LiveEventBus.get<Any>("key_main_req_permissions_callback").post("")
        }
    }

    fun getViewPager(): ViewPager2 {
        return findViewById(R.id.vp2_main)
    }

    /**
     * Does nothing when the tab has no custom view. position indexes mTabInfoList and must be in
     * its range.
     */
    fun updateTabView(tab: TabLayout.Tab?, selected: Boolean, position: Int) {
        tab?.customView?.let { tabView ->
            val tabInfo = mTabInfoList[position]
            tabView.findViewById<TextView>(R.id.tv_tab_item).apply {
                text = tabInfo.title
                setTextColor(
                    tabView.resources.getColor(
                        if (selected) R.color.main_tab_text_color_select
                        else R.color.main_tab_text_color_def
                    )
                )
            }
            tabView.findViewById<ImageView>(R.id.iv_tab_item).apply {
                setImageResource(
                    if (selected) tabInfo.selectedIcon else tabInfo.defaultIcon
                )
            }
        }
    }

    override fun initListener() {
        LiveEventBus
            .get("key_main_vp_change_page", Int::class.java)
            .observe(this, object : Observer<Int> {
                override fun onChanged(t: Int?) {
                    // A null value would throw here.
                    switchPage(t!!)
                }
            })

        LiveEventBus
            .get<Any>("KEY_CHECK_UPDATE")
            .observe(this, object : Observer<Any?> {
                override fun onChanged(t: Any?) {
                    handleCheckUpdate(t)
                }
            })

        LiveEventBus
            .get<Any>("KEY_ON_MAIN_TAB_SELECTED")
            .observe(this, object : Observer<Any?> {
                override fun onChanged(t: Any?) {
                    onMainTabSelected(t)
                }
            })

        LiveEventBus
            .get("key_has_show_main_guide_popup", Boolean::class.java)
            .observe(this) {
                // true stops the hold timer and false activates it. A null value would throw.
                if (it!!) {
                    mainPageHoldPopupHelp.stop()
                } else {
                    mainPageHoldPopupHelp.activate()
                }
            }

        LiveEventBus
            .get<Any>("key_main_auto_speed_finish")
            .observe(this, object : Observer<Any?> {
                override fun onChanged(t: Any?) {
                    // When the auto speed step finishes, the permission request runs.
                    requestPermissions(t)
                }
            })
    }

    //请求权限
    fun requestPermissions(any: Any?) {
        // Request code 1011; onRequestPermissionsResult passes the result only to super.
        ActivityCompat.requestPermissions(
            this,
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
            ),
            1011
        )
    }


    private lateinit var mainPageHoldPopupHelp: KeepAliveTimer

    // 主页选页签广告辅助方法
    private lateinit var mainSelectTabADHelp: MainSelectTabAdHelper

    private val mHandler = Handler()

    /**
     * Every touch restarts the hold timer before normal dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        mainPageHoldPopupHelp.restart()
        return super.dispatchTouchEvent(ev)
    }

    override fun onResume() {
        super.onResume()
        // On the first resume, ResidentService gets a "main_resume" start, but only in the main
        // process. Later resumes refresh the resident notification unless the close flag is set.
        if (firstResume) {
            firstResume = false
            AppProcessInfo.getCurrentProcessName()?.let {
                if (it == packageName) {
                    val intent = Intent(applicationContext, ResidentService::class.java)
                        .setAction("main_resume")
                    FeatureFlags.startServiceSafely(applicationContext, intent)
                }
            }
        } else {
            val isRemapBool =
                PrefsStore.get("byteww_llqql_push_st")
                    .getBoolean("close_resident_notification", false)
            if (!isRemapBool) {
                FeatureFlags.updateResidentNotification(applicationContext, true)
            }
        }
        mainPageHoldPopupHelp.resume()
    }

    // 选页签tab
    fun onMainTabSelected(t: Any?) {
        mainSelectTabADHelp.requestTabAd()
    }

    private var firstResume = true

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * The current fragment can consume the press. Otherwise the home screen is launched instead of
     * finishing, so the activity stays alive; finish runs only if that launch throws.
     */
    override fun onBackPressed() {
        val currentFragment = mTabInfoList[currentPage].fragment
        if (currentFragment.handleBackPressed()) {
            return
        }
        try {
            val intent = Intent(Intent.ACTION_MAIN)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addCategory(Intent.CATEGORY_HOME)
            startActivity(intent)
        } catch (e: Exception) {
            finish()
        }
    }

    /**
     * 引导页
     */
    fun showGuideIfNeeded() {
        // main_guide_flag counts how often the guide has been shown. It is shown while the count
        // is below 2, so at most twice across launches, and each time the stored value becomes the
        // value read here plus one.
        val lastGuideTypeInt = PrefsStore.get("byteww_llqql_user_st")
            .getInt("main_guide_flag", 0)
        if (lastGuideTypeInt < 2) {
            LiveEventBus
                .get<Any>("key_main_req_permissions_callback")
                .observeSticky(this, object : Observer<Any?> {
                    override fun onChanged(t: Any?) {
                        PrefsStore.get("byteww_llqql_user_st")
                            .putInt("main_guide_flag", (lastGuideTypeInt + 1))
                        val tracePageCode = 3304
                        MainGuideSpeedActivity.start2(
                            this@MainActivity as BaseActivity,
                            getPageCode(),
                            tracePageCode,
                        )

                        EventTracker.trackAction(tracePageCode, -1, "")

                        // The observer removes itself, so one registration opens the guide at most
                        // once, then sets autoStartSpeed.
                        LiveEventBus.get<Any>("key_main_req_permissions_callback").removeObserver(this)
                        autoStartSpeed = true
                    }
                })
        }
    }

    /**
     * 检查更新
     */
    fun handleCheckUpdate(isUpdateTip: Any?) {
        // A null or non-Boolean value becomes false.
        ActivityResultHandler.checkUpdate(isUpdateTip as? Boolean ?: false, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result code is forwarded after the superclass has handled it.
        ActivityResultHandler.handleActivityResult(this, requestCode)
    }

    var autoStartSpeed = false

    fun sendToBackground() {
        moveTaskToBack(true)
    }

    private val pageReceiver by lazy {
        MainPageReceiver()
    }

    /**
     * On the outside-page action the whole task moves to the back; moveTaskToBack(true) works even
     * when this activity is not the task root.
     */
    inner class MainPageReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "com.sofo.ttclean.action.OUTSIDE_PAGE_CREATED" -> {
                    Log.d("--a-", "ACTION_OUTSIDE_PAGE_CREATED")
                    sendToBackground()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(pageReceiver)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Tells listeners that the activity was reused with a new intent; the intent itself is not
        // forwarded.
        LiveEventBus.get<Any>("KEY_MAIN_ON_NEW_INTENT").post(null)
    }

    override fun onPause() {
        super.onPause()
        // Pauses the hold timer, which onResume resumes.
        mainPageHoldPopupHelp.pause()
    }
}
