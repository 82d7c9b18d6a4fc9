/*
 * Base for notification listeners whose service must be set through setService before getContext
 * or handleNotification run, since both read its application context. handleNotification keeps the
 * ticker text before the first colon, shows a report with the platform and content intent, records
 * the event and raises a stored counter.
 */
package unnamed

import android.app.Notification
import android.content.Context
import com.valtaza.mobile.notify_clean.NotificationBlockerService

internal abstract class NotificationHandlerBase : NotificationListener {

    lateinit var mService: NotificationBlockerService
        get
        set

    override fun setService(service: NotificationBlockerService) {
        this.mService = service
    }

    fun getContext(): Context {
        return this.mService.applicationContext
    }

    fun handleNotification(platform: String,
            notification: Notification) {
        val tickerText = notification.tickerText.toString()
        // The ticker needs a colon; for example, "Sender: hi" yields "Sender".
        val index = tickerText.indexOf(":")
        val substring = tickerText.substring(0, index)
        LuckyMoneyReporter.showNotification(this.getContext(), substring,
                platform, notification.contentIntent)
        LuckyMoneyTracker.instance.record(this.getContext())
        // An unset counter reads as 0, so the first notification stores 1.
        val count = PrefsStore.get("byteww_llqql_function_st").getInt("lucky_money_number", 0)
        PrefsStore.get("byteww_llqql_function_st").putInt("lucky_money_number", count + 1)
    }
}
