/*
 * Runs on each frame of the speed number animation and writes the current animated value into the
 * number text. The first time that value goes above 500, it switches the screen to its red style.
 * This covers the background, the header background and text colour kept on the fragment, and the
 * text colours of the number, unit, ram, description and speed button.
 */
package unnamed

import android.animation.ValueAnimator
import android.view.View
import android.widget.TextView
import com.byteww.llqql.R
import com.sofo.ttclean.R as AppR
import com.valtaza.common.widget.ZoomButton
import com.valtaza.mobile.main.MainStyle2Fragment

// Animator update listener used during the speed number animation
class SpeedNumberUpdateListener(
    private val fragment: MainStyle2Fragment
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        fragment.view?.findViewById<TextView>(R.id.tv_main_style2_num)?.text =
            "${animation.animatedValue}"

        // The animated value must be an Int. isGuideVisible makes the switch happen once: 480
        // changes nothing, 501 switches, and later values skip this block.
        if (!fragment.isGuideVisible && (animation.animatedValue as Int) > 500) {
            fragment.isGuideVisible = true

            fragment.view?.findViewById<View>(R.id.view_main_style2_bg)
                ?.setBackgroundResource(AppR.drawable.bg_main_style2_red)
            fragment.headerBgRes = AppR.drawable.bg_main_style2_red
            fragment.headerTxtColor = fragment.redHeaderColor
            fragment.headerLayout?.run {
                setBackgroundResource(fragment.headerBgRes)
                fragment.floatButton!!.setTextColor(fragment.headerTxtColor)
            }

            // Without a context the method returns after the background change. Because the flag
            // is already set, later frames do not apply the text colours.
            val ctx = fragment.context ?: return
            fragment.view?.findViewById<TextView>(R.id.tv_main_style2_num)
                ?.setTextColor(getColor(AppR.color.text_color_main_style2_num_red, ctx))
            fragment.view?.findViewById<TextView>(R.id.tv_main_style2_unit)
                ?.setTextColor(getColor(AppR.color.text_color_main_style2_num_red, ctx))
            fragment.view?.findViewById<TextView>(R.id.tv_main_style2_ram)
                ?.setTextColor(getColor(AppR.color.text_color_main_style2_num_red, ctx))
            fragment.view?.findViewById<TextView>(R.id.tv_main_style2_desc)
                ?.setTextColor(getColor(AppR.color.text_color_main_style2_num_red, ctx))

            fragment.view?.findViewById<ZoomButton>(R.id.btn_main_style2_speed)
                ?.setTextColor(getColor(AppR.color.text_color_main_style2_btn_red, ctx))
        }
    }
}
