/*
 * Hosts the phone cooling flow in one fragment container and switches pages in answer to
 * LiveEventBus events. The result detail event adds CoolingAppListFragment, while the result
 * button and app-list button events add a new CoolingFragment. A battery receiver reads the
 * temperature once and normalizes it, and showCoolingPage passes it to each CoolingFragment
 * through its arguments. mainPage and currentFragment record which page is showing and drive the
 * back key.
 */
package com.valtaza.mobile.cooling

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sofo.ttclean.R
import com.valtaza.mobile.common.BWFinishActivity
import com.valtaza.mobile.common.Business
import com.valtaza.mobile.library.base.BaseActivity
import com.valtaza.mobile.library.base.BaseFragment
import kotlin.concurrent.thread
import unnamed.Logger
import unnamed.StatusBarUtil

class CoolingActivity : BaseActivity() {

    private var temperature = 0F

    override fun getPageCode() = 1200

    private var receiverUnregistered = false

    companion object {
        const val INTENT_KEY_TEMPERATURE = "intent_key_temperature"
    }

    /**
     * Handles only one delivery: it unregisters itself and sets the flag so that onDestroy does
     * not unregister again, which would throw.
     */
    private val temperatureReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            unregisterReceiver(this)
            receiverUnregistered = true
            temperature = intent.getIntExtra("temperature", 0).toFloat()
            Logger.debug("temperature --> get :  $temperature")
            // A zero or negative reading, including a missing extra, is replaced by a random value
            // from 25 to 35.
            if (temperature <= 0) {
                temperature = (25..35).random().toFloat()
                Logger.debug("temperature --> random :  $temperature")
                return
            }

            // Readings above 100 keep their first two digits plus the last digit as a decimal, so
            // 312 becomes 31.2; values from 1 to 100 are kept as they are.
            if (temperature > 100) {
                val temString = temperature.toInt().toString()
                temperature =
                    (temString.substring(0, 2) + "." + temString[temString.length - 1]).toFloat()
            }

            Logger.debug("temperature --> final :  $temperature")
        }
    }

    override fun initStatusBar() {
        StatusBarUtil.immersive(this)
    }

    override fun layoutId() = R.layout.activity_cooling

    override fun initData() {
    }

    override fun initListener() {
        // ACTION_BATTERY_CHANGED is sticky, so the receiver gets the current battery status soon
        // after registering.
        registerReceiver(temperatureReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        // These observers are bound to this activity's lifecycle and stop when it is destroyed.
        LiveEventBus.get<Any>("key_cooling_result_detail_click").observe(this, Observer {
            showAppList()
        })

        LiveEventBus.get<Any>("key_cooling_result_btn_click").observe(this, Observer {
            showCoolingPage()
        })

        // Posted by AppListButtonClickListener from the app-list page's bottom button.
        LiveEventBus.get<Any>("key_cooling_app_list_btn_click").observe(this, Observer {
            showCoolingPage()
        })

    }

    private fun reloadBusinessPage() {
        // BWFinishActivity.reload runs on a new background thread each time the cooling page is
        // shown.
        thread {
            BWFinishActivity.reload(pageCode, transactionType, Business.PHONE_COOLING)
        }
    }

    //降温是否是主页面
    private var mainPage = true

    override fun initView() {
        showCoolingPage()
    }

    //app列表分页面
    private var appListFragment: CoolingAppListFragment? = null

    //结果页分页面
    private var resultFragment: CoolingResultFragment? = null

    //当前分页面
    private var currentFragment: BaseFragment? = null

    private fun showCoolingPage() {
        mainPage = true
        val args = Bundle()
        args.putFloat(INTENT_KEY_TEMPERATURE, temperature)
        // Each call makes a fresh fragment, added on top of whatever is in the container and not
        // put on the back stack; commitAllowingStateLoss lets the commit go through even after
        // state is saved.
        val coolingFragment = CoolingFragment().apply {
            arguments = args
            setTransactionType(this@CoolingActivity.transactionType)
            setStartTemperature(this@CoolingActivity.prePageCode)
        }
        supportFragmentManager.beginTransaction()
            .add(R.id.fl_cooling_fm_container, coolingFragment).commitAllowingStateLoss()

        reloadBusinessPage()
    }

    private fun showAppList() {
        if (supportFragmentManager.isDestroyed) {
            return
        }
        mainPage = false
        // Adding the same fragment instance twice would throw, so a repeat request while the list
        // is current is dropped.
        if (currentFragment != null && currentFragment == appListFragment) {
            return
        }
        if (appListFragment == null) {
            appListFragment = CoolingAppListFragment()
        }
        currentFragment = appListFragment
        supportFragmentManager.beginTransaction()
            .add(R.id.fl_cooling_fm_container, appListFragment!!).addToBackStack("detail")
            .commitAllowingStateLoss()
    }

    override fun onBackPressed() {
        // Back is swallowed on the main page; from the app list it pops that entry instead of
        // closing the activity.
        if (mainPage) {
            return
        }

        if (currentFragment == appListFragment) {
            currentFragment = resultFragment
            supportFragmentManager.popBackStack()
            return
        }

        if (!mainPage) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!receiverUnregistered) {
            unregisterReceiver(temperatureReceiver);
            receiverUnregistered = true
        }
    }
}
