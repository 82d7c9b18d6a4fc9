/*
 * Copies each frame's animated value into the speed-market number label. The first time the value
 * passes 500, it switches the fragment to a red look. The fragment's finished flag keeps that
 * switch to a single run, and the red text colors need a context.
 */
package unnamed

import android.animation.ValueAnimator
import android.view.View
import android.widget.TextView
import com.byteww.llqql.R
import com.sofo.ttclean.R as AppR
import com.valtaza.common.widget.ZoomButton
import com.valtaza.mobile.main.SpeedMarketFragment

class SpeedMarketAnimatorListener(
        private val fragment: SpeedMarketFragment) : ValueAnimator.AnimatorUpdateListener {

    /**
     * The label gets every frame's value, even after the red switch.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        (fragment.findCachedView(R.id.tv_main_speed_market_num) as TextView?)?.setText(
                animation.getAnimatedValue().toString())
        // The animated value must be an Int. At 500 nothing changes, at 501 the switch fires, and
        // later frames skip it because finished is already true.
        if (!fragment.finished && (animation.getAnimatedValue() as Int > 500)) {
            fragment.finished = true
            (fragment.findCachedView(R.id.view_main_speed_market_bg) as View?)?.setBackground(
                    fragment.redBg)
            val context = fragment.getContext()
            // With no context, the background still turns red, but the number, unit, ram and
            // description labels and the button keep their colors.
            if (context != null) {
                (fragment.findCachedView(R.id.tv_main_speed_market_num) as TextView?)?.setTextColor(
                        ColorUtil.getColor(AppR.color.text_color_main_style2_num_red,
                                context))
                (fragment.findCachedView(R.id.tv_main_speed_market_unit) as TextView?)?.setTextColor(
                        ColorUtil.getColor(AppR.color.text_color_main_style2_num_red,
                                context))
                (fragment.findCachedView(R.id.tv_main_speed_market_ram) as TextView?)?.setTextColor(
                        ColorUtil.getColor(AppR.color.text_color_main_style2_num_red,
                                context))
                (fragment.findCachedView(R.id.tv_main_speed_market_desc) as TextView?)?.setTextColor(
                        ColorUtil.getColor(AppR.color.text_color_main_style2_num_red,
                                context))
                (fragment.findCachedView(R.id.btn_main_speed_market_speed) as ZoomButton?)?.setTextColor(
                        ColorUtil.getColor(AppR.color.text_color_main_style2_btn_red,
                                context))
            }
        }
    }
}
