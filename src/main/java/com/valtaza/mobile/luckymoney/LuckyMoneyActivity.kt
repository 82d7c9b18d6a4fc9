/*
 * Settings screen for the lucky money helper. Two switches save their state under
 * "byteww_llqql_function_st" and log page events, a counter shows the stored "lucky_money_number",
 * and an open button launches auth guide 11. The helper switch is shown on only when the saved
 * flag is true and auth status 27 reads 1. Turning it on while status 27 is not 1 opens
 * LuckyMoneyGuideActivity. onResume re-reads the prefs and the status each time, so coming back
 * from the guide refreshes the switch.
 */
package com.valtaza.mobile.luckymoney

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.byteww.llqql.R
import com.valtaza.mobile.library.base.BaseActivity
import com.valtaza.mobile.library.widget.BoldNumTextView
import com.valtaza.mobile.library.widget.CommonTitleBar
import com.suke.widget.SwitchButton
import unnamed.AuthStatusProvider
import unnamed.AdManager2
import unnamed.PrefsStore
import unnamed.StatusBarUtil

class LuckyMoneyActivity : BaseActivity() {

    override fun initStatusBar() {
        StatusBarUtil.immersive(this)
    }

    override fun layoutId(): Int {
        return com.sofo.ttclean.R.layout.activity_lucky_money
    }

    override fun getPageCode(): Int {
        return 3500
    }

    override fun initListener() {
        findViewById<TextView>(R.id.tv_lucky_money_boot_completed_open).setOnClickListener(
            ActivityOpenClickListener
        )
        // trackClick receives the same view with event id 3506, alongside the click listener set
        // just above.
        AdManager2.getInstance().trackClick(
            findViewById<TextView>(R.id.tv_lucky_money_boot_completed_open),
            3506
        )
        findViewById<SwitchButton>(R.id.switch_lucky_money_helper).setOnCheckedChangeListener { view, isChecked ->
            if (isChecked) {
                // The flag is saved before the status check, so it stays true even if the guide is
                // left without status 27 becoming 1; onResume then still shows the switch off.
                PrefsStore.get("byteww_llqql_function_st").putBoolean("lucky_money_switch", true)
                AdManager2.getInstance().logPageEvent(this@LuckyMoneyActivity, 3501)
                if (AuthStatusProvider.getInstance().getStatusHolder().getStatus(27) != 1) {
                    this@LuckyMoneyActivity.startActivity(
                        Intent(
                            this@LuckyMoneyActivity,
                            LuckyMoneyGuideActivity::class.java
                        )
                    )
                }
            }else{
                AdManager2.getInstance().logPageEvent(this@LuckyMoneyActivity, 3503)
                PrefsStore.get("byteww_llqql_function_st").putBoolean("lucky_money_switch", false)
            }
        }
        findViewById<SwitchButton>(R.id.switch_lucky_money_ringtone).setOnCheckedChangeListener { view, isChecked ->
            AdManager2.getInstance().logPageEvent(this@LuckyMoneyActivity, if (isChecked) 3504 else 3505)
            PrefsStore.get("byteww_llqql_function_st").putBoolean("lucky_money_ringtone_switch", isChecked)
        }
    }

    override fun initView() {
        val drawable = GradientDrawable()
        drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        drawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
        // The five stops are symmetric, so the gradient looks the same from either side, with the
        // #F3421E stop in the middle.
        drawable.colors =
            intArrayOf(
                Color.parseColor("#ED1D23"),
                Color.parseColor("#EE3320"),
                Color.parseColor("#F3421E"),
                Color.parseColor("#EE3320"),
                Color.parseColor("#ED1D23")
            )
        findViewById<View>(R.id.iv_lucky_money_bg).setBackground(drawable)
        findViewById<CommonTitleBar>(R.id.title_bar_lucky_money).let { bar ->
            bar.setTransparentBackground()
            // On API 21 and above the title bar is pushed down by the status bar height, matching
            // the immersive status bar set in initStatusBar; older versions get no margin.
            bar.layoutParams.let { (it as ConstraintLayout.LayoutParams).topMargin = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) StatusBarUtil.getStatusBarHeight(this@LuckyMoneyActivity) else 0 }
        }
        findViewById<SwitchButton>(R.id.switch_lucky_money_ringtone).let {
            // Only the ringtone switch is set here. The helper switch depends on an auth status
            // that can change while the screen is away, so it is set in onResume.
            it.isChecked = isRingtoneOn()
        }
    }

    fun isRingtoneOn():Boolean{
        return PrefsStore.get("byteww_llqql_function_st").getBoolean("lucky_money_ringtone_switch",false)
    }

    fun isSwitchOn():Boolean{
        return PrefsStore.get("byteww_llqql_function_st").getBoolean("lucky_money_switch",false)
    }

    override fun onResume() {
        super.onResume()
        findViewById<SwitchButton>(R.id.switch_lucky_money_helper).let {
            // For example, if the saved flag is true but status 27 reads 0, the switch is shown
            // off.
            it.isChecked = isSwitchOn()&& AuthStatusProvider.getInstance().getStatusHolder().getStatus(27) == 1
        }
        findViewById<BoldNumTextView>(R.id.tv_lucky_money_number).apply {
            // Shows 0 when nothing has been stored.
            text = PrefsStore.get("byteww_llqql_function_st").getInt("lucky_money_number",0).toString()
        }
        findViewById<ConstraintLayout>(R.id.cl_lucky_money_notify).visibility = View.VISIBLE
    }

    override fun initData() {
    }
}
