package unnamed

import android.view.View
import com.valtaza.mobile.common.BWFinishActivity
import com.valtaza.mobile.common.Business
import com.valtaza.mobile.wx.WXCleanActivity

// Dismiss of the WeChat guide dialog: as its action WxCleanClickListener, with the dialog's
// dismiss stat id.
class WechatCleanDismissListener(
    private val host: ActivityHost
) : AbstractViewClickListener() {

    override fun onViewClick(v: View) {
        if (ArrayOps.isPackageInstalled(host.getActivity(), "com.tencent.mm")) {
            val delayReqId = if (ActivityLauncher.isDelayed(60010)) 301 else 302
            ActivityLauncher.startActivity(host.getActivity(), WXCleanActivity::class.java, 111, host.getDismissStatId(), delayReqId)
        } else {
            BWFinishActivity.reload(111, 302, Business.WX_CLEAN)
            BWFinishActivity.start(host.getActivity(), 1500, host.getDismissStatId(), 302, "", "", "", "", "已优化", "试试别的炫酷功能吧", true)
            PrefsStore.get("byteww_llqql_delay_time").putLong("last_use_time_wx", System.currentTimeMillis())
        }
    }
}
