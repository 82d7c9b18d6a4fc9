package com.valtaza.mobile.outside

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import com.valtaza.mobile.launcher.LauncherActivity
import com.valtaza.mobile.library.base.BaseActivity
import unnamed.OutPageManager2
import unnamed.ScanUtils
import unnamed.StartInfo

/**
 * Base of the pages shown outside the app. Each start counts against the page's caps; each page
 * tells the main page, which then moves its task to the back.
 */
abstract class OutBaseActivity : BaseActivity() {

    val page: Int
        get() = intent.getIntExtra(EXTRA_PAGE, 0)

    override fun getPageCode() = page

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sendBroadcast(Intent(ACTION_OUTSIDE_PAGE_CREATED).setPackage(packageName))
    }

    /**
     * Opens a feature through the launcher's extra_index route (0 opens the main page).
     */
    fun openFeature(extraIndex: Int) {
        startActivity(
            Intent(this, LauncherActivity::class.java)
                .putExtra("extra_index", extraIndex)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        finish()
    }

    companion object {
        const val EXTRA_PAGE = "out_page"
        const val EXTRA_ACTION_CODE = "out_action_code"
        const val ACTION_OUTSIDE_PAGE_CREATED = "com.sofo.ttclean.action.OUTSIDE_PAGE_CREATED"

        fun startPage(context: Context, cls: Class<*>, page: Int, startInfo: StartInfo?, extras: (Intent) -> Unit = {}) {
            val intent = Intent(context, cls)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(EXTRA_PAGE, page)
            if (startInfo != null) {
                intent.putExtra(EXTRA_ACTION_CODE, startInfo.actionCode)
            }
            extras(intent)
            OutPageManager2.instance.recordDayShow(page)
            OutPageManager2.instance.recordHourShow(page)
            OutPageManager2.instance.recordLastShowTime(page)
            ScanUtils.setLastOutPageTime(System.currentTimeMillis())
            context.startActivity(intent)
        }

        /**
         * For pages shown on the lock screen.
         */
        fun showWhenLocked(activity: Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                activity.setShowWhenLocked(true)
            } else {
                @Suppress("DEPRECATION")
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
            }
        }
    }
}
