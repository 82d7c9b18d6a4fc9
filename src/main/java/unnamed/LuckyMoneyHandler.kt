package unnamed

import android.service.notification.StatusBarNotification

/**
 * Red-packet alert: while the helper switch of LuckyMoneyActivity is on, a WeChat or QQ
 * notification whose ticker ("sender: text") carries a red packet is handed to handleNotification.
 */
internal class LuckyMoneyHandler : NotificationHandlerBase() {

    override fun onNotificationPosted(sbn: StatusBarNotification) {
        if (!PrefsStore.get("byteww_llqql_function_st").getBoolean("lucky_money_switch", false)) {
            return
        }
        val ticker = sbn.notification.tickerText?.toString() ?: return
        val platform = when {
            sbn.packageName == "com.tencent.mm" && ticker.contains("[微信红包]") -> "微信"
            sbn.packageName == "com.tencent.mobileqq" && ticker.contains("[QQ红包]") -> "QQ"
            else -> return
        }
        if (ticker.contains(":")) {
            handleNotification(platform, sbn.notification)
        }
    }
}
