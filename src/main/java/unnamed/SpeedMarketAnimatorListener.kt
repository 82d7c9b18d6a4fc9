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
     * Copies each animated value into the number label; the value is expected to be an Int.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        (fragment.findCachedViewById(R.id.tv_main_speed_market_num) as TextView?)?.setText(
                animation.getAnimatedValue().toString())
        // When the value first passes 500, the card switches to red. The finished flag stops later
        // frames from repeating the switch.
        if (!SpeedMarketFragment.isFinished(fragment) && (animation.getAnimatedValue() as Int > 500)) {
            SpeedMarketFragment.setFinished(fragment, true)
            (fragment.findCachedViewById(R.id.view_main_speed_market_bg) as View?)?.setBackground(
                    SpeedMarketFragment.getRedBackground(fragment))
            val context = fragment.getContext()
            // Colors can only be resolved with a context. When there is none, only the background
            // turns red and the text colors stay unchanged.
            if (context != null) {
                (fragment.findCachedViewById(R.id.tv_main_speed_market_num) as TextView?)?.setTextColor(
                        getColor2(AppR.color.text_color_main_style2_num_red,
                                context))
                (fragment.findCachedViewById(R.id.tv_main_speed_market_unit) as TextView?)?.setTextColor(
                        getColor2(AppR.color.text_color_main_style2_num_red,
                                context))
                (fragment.findCachedViewById(R.id.tv_main_speed_market_ram) as TextView?)?.setTextColor(
                        getColor2(AppR.color.text_color_main_style2_num_red,
                                context))
                (fragment.findCachedViewById(R.id.tv_main_speed_market_desc) as TextView?)?.setTextColor(
                        getColor2(AppR.color.text_color_main_style2_num_red,
                                context))
                (fragment.findCachedViewById(R.id.btn_main_speed_market_speed) as ZoomButton?)?.setTextColor(
                        getColor2(AppR.color.text_color_main_style2_btn_red,
                                context))
            }
        }
    }
}
