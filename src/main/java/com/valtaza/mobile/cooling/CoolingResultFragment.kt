/*
 * Shows the cooling result screen, with a temperature, up to five app icons, a title with the app
 * count, and two clickable views. initView takes the temperature from the arguments, or picks a
 * random 25 to 35 when it is absent or zero, and shows it truncated to an integer. initData reads
 * the current app list from SpeedUpViewModel, looked up with the activity as owner, and fills the
 * icons and title only when that list is non-empty. initListener binds both views to listeners
 * that post a null payload to LiveEventBus under separate keys, so observers of those keys decide
 * what follows. It also registers each view with AdManager2.trackClick under its own number.
 */
package com.valtaza.mobile.cooling

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.byteww.llqql.R
import com.jeremyliao.liveeventbus.LiveEventBus
import com.valtaza.common.utils.statusbar.ImmerseView
import com.valtaza.mobile.library.base.BaseFragment
import com.valtaza.mobile.library.widget.CommonTitleBar
import com.valtaza.mobile.speed.SpeedUpViewModel
import com.valtaza.mobile.widget.CommonBottomBtn
import kotlin.random.Random
import unnamed.AdManager2
import unnamed.StatusBarUtil
import unnamed.ViewModelProviders

class CoolingResultFragment : BaseFragment() {

    override fun layoutId() = com.sofo.ttclean.R.layout.fragment_cooling_result

    override fun isStatusBarTransparent() = false

    override fun getTitleBarHeight() = 0

    override fun initView() {
        StatusBarUtil.fitImmerseView(requireView().findViewById<ImmerseView>(R.id.immerse_cooling_result))
        requireView().findViewById<CommonTitleBar>(R.id.title_bar_cooling).setTransparentBackground()

        // A null arguments bundle gives null, and a missing key gives 0f.
        val temperature = arguments?.getFloat("intent_key_temperature", 0f)
        // Zero counts as unset. For example 30.7 from the arguments displays as "30", because
        // toInt truncates.
        val finalTemperature =
            if (temperature == null || temperature.toFloat() == 0f) IntRange(25, 35).random(
                Random
            ).toFloat() else temperature
        requireView().findViewById<TextView>(R.id.tv_cooling_result_num).text = "${finalTemperature.toInt()}"
    }

    override fun initData() {
        val viewModel = ViewModelProviders.getViewModel(activity as AppCompatActivity, SpeedUpViewModel::class.java)
        // This reads a snapshot of the value instead of observing it, so later changes to the list
        // are not shown.
        val list = viewModel.appListLiveData.value
        val ivList = listOf<ImageView?>(
            view?.findViewById(R.id.iv_cooling_result_icon1),
            view?.findViewById(R.id.iv_cooling_result_icon2),
            view?.findViewById(R.id.iv_cooling_result_icon3),
            view?.findViewById(R.id.iv_cooling_result_icon4),
            view?.findViewById(R.id.iv_cooling_result_icon5)
        )
        // Returning here leaves the icons and the title as the layout defines them.
        if (list.isNullOrEmpty()) {
            return
        }
        // With 8 apps the first five icons are filled and the title reports 8, while with 3 apps
        // the fourth and fifth icons stay untouched.
        val validLen = list.size.coerceAtMost(5)
        for (i in 0 until validLen) {
            // The !! throws if any of the five icon ids is missing from the layout.
            ivList[i]!!.setImageDrawable(list[i].icon)
        }

        requireView().findViewById<TextView>(R.id.tv_cooling_result_title).text =
            resources.getString(com.sofo.ttclean.R.string.cooling_result_title, list.size)
    }

    override fun initListener() {
        // The class name here refers to its companion object, a single shared listener instance.
        requireView().findViewById<TextView>(R.id.tv_cooling_result_detail).setOnClickListener(DetailClickListener)
        AdManager2.getInstance().trackClick(requireView().findViewById<TextView>(R.id.tv_cooling_result_detail),
            1202)
        requireView().findViewById<CommonBottomBtn>(R.id.btn_cooling_result).setOnClickListener(BtnClickListener)
        AdManager2.getInstance().trackClick(requireView().findViewById<CommonBottomBtn>(R.id.btn_cooling_result),
            1201)
    }

    override fun onClick(v: View) {
    }

    class DetailClickListener : View.OnClickListener{
        /**
         * The companion delegates to one instance of the class, so the class name can be passed
         * wherever a View.OnClickListener is expected.
         */
        companion object : View.OnClickListener by DetailClickListener()

        override fun onClick(v: View) {
            LiveEventBus.get<Any>("key_cooling_result_detail_click").post(null)
        }
    }

    class BtnClickListener : View.OnClickListener{
        companion object : View.OnClickListener by BtnClickListener()

        override fun onClick(v: View) {
            LiveEventBus.get<Any>("key_cooling_result_btn_click").post(null)
        }
    }
}
