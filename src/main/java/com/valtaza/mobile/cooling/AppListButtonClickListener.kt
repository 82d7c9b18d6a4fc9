/*
 * Posts a null event that CoolingActivity observes in order to show the cooling page.
 */
package com.valtaza.mobile.cooling

import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus

object AppListButtonClickListener : View.OnClickListener{
    override fun onClick(view: View?) {
        LiveEventBus.get<Any>("key_cooling_app_list_btn_click").post(null)
    }
}
