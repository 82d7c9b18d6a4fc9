/*
 * Handles a click on the cleaning entry by first checking whether a given app package is
 * installed. If it is, it opens WXCleanActivity with a request code picked by a delay check. If
 * not, it reloads and starts the finish screen with a fixed message and records when this path was
 * used.
 */
package unnamed

import android.view.View
import com.valtaza.mobile.common.BWFinishActivity
import com.valtaza.mobile.common.Business
import com.valtaza.mobile.library.base.BaseActivity
import com.valtaza.mobile.wx.WXCleanActivity

// Click listener for WeChat cleaning entry
class WxCleanClickListener(
    private val host: ActivityHost
) : AbstractViewClickListener() {

    override fun onViewClick(v: View) {
        if (ArrayOps.isPackageInstalled(host.getActivity(), "com.tencent.mm")) {
            // 301 is used when ActivityLauncher.isDelayed(60010) returns true, otherwise 302.
            val delayReqId = if (ActivityLauncher.isDelayed(60010)) {
                301
            } else {
                302
            }
            ActivityLauncher.startActivity(
                host.getActivity(),
                WXCleanActivity::class.java,
                111,
                430,
                delayReqId
            )
        } else {
            BWFinishActivity.reload(
                111,
                302,
                Business.WX_CLEAN
            )
            BWFinishActivity.start(
                host.getActivity() as BaseActivity,
                1500,
                430,
                302,
                "",
                "",
                "",
                "",
                "已优化",
                "试试别的炫酷功能吧",
                true
            )
            // Only the not-installed path stores the current time, in epoch milliseconds, under
            // last_use_time_wx.
            PrefsStore.get("byteww_llqql_delay_time").putLong(
                "last_use_time_wx",
                System.currentTimeMillis()
            )
        }
    }
}
