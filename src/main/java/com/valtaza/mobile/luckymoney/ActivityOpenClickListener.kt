/*
 * Click handler that starts the auth guide with id 11 through the shared AuthGuideManager.
 */
package com.valtaza.mobile.luckymoney

import android.view.View
import unnamed.AuthGuideManager

object ActivityOpenClickListener : View.OnClickListener {

    override fun onClick(v: View?) {
        AuthGuideManager.sharedInstance.startAuthGuide(11)
    }
}
