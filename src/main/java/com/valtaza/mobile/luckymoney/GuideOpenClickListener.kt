/*
 * Click handler that starts the auth guide with id 27, the same id the lucky money screens check.
 */
package com.valtaza.mobile.luckymoney

import android.view.View
import unnamed.AuthGuideManager

object GuideOpenClickListener : View.OnClickListener {

    override fun onClick(v: View?) {
        AuthGuideManager.sharedInstance.startAuthGuide(27)
    }

}
