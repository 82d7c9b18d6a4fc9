/*
 * Runs the battery-saving flow as a sequence of stages in one container. A rotation animation
 * plays while the battery drawable animates. When the rotation ends, the view model is asked for
 * background apps and a ProcessListFragment is swapped in. When that fragment's button click
 * arrives over LiveEventBus, the finish screen is told to reload and BatterySavingFragment
 * replaces the list. backEnabled changes with these stages and gates onBackPressed.
 */
package com.valtaza.mobile.battery

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sofo.ttclean.R
import com.valtaza.mobile.common.BWFinishActivity
import com.valtaza.mobile.common.Business
import com.valtaza.mobile.library.base.BaseActivity
import com.valtaza.mobile.process.ProcessListFragment
import com.valtaza.mobile.speed.SpeedUpViewModel
import unnamed.AnimatorHelper
import unnamed.ViewModelProviders
import unnamed.StatusBarUtil

class BatterySavingActivity : BaseActivity() {
    private lateinit var mViewModel : SpeedUpViewModel
    /**
     * Starts true; showProcessList clears it and showSavingFragment sets it again. onBackPressed
     * passes the press on only while it is false.
     */
    private var backEnabled: Boolean = true

    override fun initStatusBar() {
        StatusBarUtil.immersive(this)
    }

    override fun layoutId(): Int {
        return R.layout.activity_battery_saving
    }

    override fun getPageCode(): Int {
        return 3200
    }

    override fun initData() {
        mViewModel = ViewModelProviders.getViewModel(this, SpeedUpViewModel::class.java)
    }

    override fun initListener() {
        // Observed with this activity as lifecycle owner; each click posted under this key swaps
        // in the saving fragment.
        LiveEventBus.get("key_process_list_btn_click", Int::class.java).observe(this,
            Observer<Int> {
                showSavingFragment()
            }
        )
    }

    override fun initView() {
        startAnimation()
    }

    override fun onBackPressed() {
        if (!backEnabled){
            super.onBackPressed()
        }
    }


    /**
     * The process list appears only when the rotation ends; until then the battery frame animation
     * runs, and showProcessList stops it.
     */
    private fun startAnimation() {
        val iv = findViewById<ImageView>(R.id.iv_battery_saving_circle)
        val valueAnimator = AnimatorHelper.createRotateAnimator(iv,2)
        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                showProcessList()
            }
        })
        valueAnimator.start()

        val iv1 = findViewById<ImageView>(R.id.iv_battery_saving_battery)
        (iv1.drawable as AnimationDrawable).start()
    }

    private fun showProcessList() {
        backEnabled = false
        val iv = findViewById<ImageView>(R.id.iv_battery_saving_battery)
        (iv.drawable as AnimationDrawable).stop()

        // Starts loading the background app list before the list fragment is attached.
        mViewModel.getBackgroundAppList()

        val fragment = ProcessListFragment().apply {
            arguments = Bundle().apply {
                putInt(ProcessListFragment.keyTitle(), R.string.page_title_battery_saving)
                putString(ProcessListFragment.keyButtonText(), "一键省电")
            }
            setTransactionType(transactionType)
        }
        // commitAllowingStateLoss lets the swap happen from an animator or event callback even
        // after the activity state has been saved, at the cost of that change being lost on
        // restore.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_battery_saving_fm_container, fragment)
            .commitAllowingStateLoss()
    }

    private fun reportReload() {
        BWFinishActivity.reload(pageCode, transactionType, Business.BATTERY_SAVING)
    }

    private fun showSavingFragment() {
        backEnabled = true
        // Tells the finish screen to reload for the battery-saving business before the saving
        // fragment is shown.
        reportReload()
        val saveMobileFragment = BatterySavingFragment().apply {
            setTransactionType(this@BatterySavingActivity.transactionType)
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_battery_saving_fm_container, saveMobileFragment)
            .commitAllowingStateLoss()
    }

}
