/*
 * Decides whether to show one of several main-screen guide dialogs and builds each one through an
 * ActivityHost. The stay, enter, return and exit entry points each stop once a per-day counter
 * reaches 2; stay and return also wait out a shared five-minute cooldown, and exit waits one
 * minute. They then try battery, Wi-Fi and clean checks in a fixed order before falling back to
 * the smallest matching item from the ExposureHelper's style-2 list. State is kept in the
 * PrefsStore named by STORE_MAIN_GUIDE_POPUP, and each should-show predicate stamps its own time
 * when it returns true, so calling one uses up its window.
 */
package unnamed

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import com.sofo.ttclean.R
import com.valtaza.mobile.entity.GarbageScanInfo
import com.valtaza.mobile.library.base.BaseActivity
import com.valtaza.mobile.library.base.BaseApplication
import com.valtaza.mobile.library.net.result.MainItemResult

class GuideManager(
    private val activity: BaseActivity,
    private val listProvider: ExposureHelper
) {

    fun showStayGuide(info: GarbageScanInfo?) {
        if (!isCooldownPassed()) {
            return
        }
        if (getShowCount(KEY_GUIDE_STAY) >= 2) {
            return
        }
        // The else-if chain stops at the first true predicate, so later predicates are not
        // evaluated and write no timestamps for this call.
        if (shouldShowBatteryGuide()) {
            showBatteryDialog(true)
        } else if (shouldShowWifiGuide()) {
            showWifiDialog(true)
        } else if (shouldShowCleanGuide(info)) {
            showCleanGuide(info)
        } else if (isSpeedDelayOver()) {
            showSpeedGuide()
        } else {
            // An empty list returns here, before the cooldown stamp and the counter are written,
            // so the next stay call may try again at once.
            val results = listProvider.getStyle2GuideResults()
            if (results.isEmpty()) {
                return
            }
            // Sorting a copy leaves the provider's list order intact; index 0 is the smallest item
            // by MainItemResult's own ordering.
            val sorted = ArrayList(results)
            java.util.Collections.sort(sorted)
            showGuideForItem(sorted[0])
        }
        // This stamp restarts the five-minute cooldown that showReturnGuide also checks.
        saveLastShowTime()
        incrementShowCount(KEY_GUIDE_STAY)
    }

    /**
     * 上次加速的时间不在今天时返回 true
     */
    fun isSpeedDelayOver(): Boolean {
        // This reads a store and key separate from STORE_MAIN_GUIDE_POPUP, and this class never
        // writes that key.
        val store = PrefsStore.get("byteww_llqql_delay_time")
        val lastTime = store.getLong("action_delay_time_SPEED", 0L)
        return !TimeUtil.isSameDay(System.currentTimeMillis(), lastTime)
    }

    fun shouldShowWifiGuide(): Boolean {
        val store = PrefsStore.get(STORE_MAIN_GUIDE_POPUP)
        val lastShowTime = store.getLong(KEY_WIFI_LAST_SHOW_TIME, 0L)

        // A Wi-Fi prompt within the last 360000 ms (six minutes) blocks this check regardless of
        // SSID.
        if (System.currentTimeMillis() - lastShowTime < SIX_MINUTES) {
            return false
        }

        val currentSsid = NetworkUtils.getWifiSsid()
        val lastSsid = store.getString(KEY_LAST_USED_WIFI_SSID, "")

        // The timestamp is written only on a true result, so an unchanged SSID leaves the window
        // open for the next call.
        return if (currentSsid != lastSsid) {
            store.putLong(KEY_WIFI_LAST_SHOW_TIME, System.currentTimeMillis())
            true
        } else {
            false
        }
    }

    fun showTempGuide() {
        // Each dialog follows the same order: configure the ActivityHost, give it the listeners
        // built around that same host, then build and show.
        val hostB = ActivityHost(activity)
        hostB.setIcon(R.drawable.ic_main_guide_def_coolig)
        val message = highlightText("当前你的手机CPU温度过高，需立即降温。", "温度过高", accentColor)
        hostB.setMessage(message)
        hostB.setPositiveText("一键降温")
        hostB.setEventId(60003)
        hostB.setPositiveStatId(436)
        hostB.setNegativeStatId(435)
        hostB.setDismissStatId(437)
        hostB.setPositiveListener(CpuCoolListener(hostB))
        hostB.setDismissListener(CoolingClickListener(hostB))
        hostB.build().show()
    }

    fun showEnterGuide() {
        val currentSsid = NetworkUtils.getWifiSsid()
        // The current SSID is saved before any gate, becoming the baseline that
        // shouldShowWifiGuide compares against.
        PrefsStore.get(STORE_MAIN_GUIDE_POPUP).putString(KEY_LAST_USED_WIFI_SSID, currentSsid)

        // Unlike stay and return, this path checks no cooldown and never calls saveLastShowTime.
        if (getShowCount(KEY_GUIDE_ENTER) >= 2) {
            return
        }
        if (shouldShowBatteryGuide()) {
            showBatteryDialog(true)
        } else if (shouldShowWifiGuide()) {
            showWifiDialog(true)
        } else {
            // Without a saved id list the method returns before counting, so the daily counter is
            // unchanged.
            val savedIds = getLastGuideIds() ?: return
            val matchedItems = ArrayList<MainItemResult>()
            // Ids are matched in saved order, taking the first item with each id; ids missing from
            // the current list are skipped, and a repeated saved id adds its item again.
            for (id in savedIds) {
                for (item in listProvider.getStyle2GuideResults()) {
                    if (item.getId() == id) {
                        matchedItems.add(item)
                        break
                    }
                }
            }
            if (matchedItems.size == 0) {
                return
            }
            java.util.Collections.sort(matchedItems)
            showGuideForItem(matchedItems[0])
        }
        // The count rises even when showGuideForItem finds no dialog for the chosen id.
        incrementShowCount(KEY_GUIDE_ENTER)
    }

    fun tryShowExitGuide(): Boolean {
        // The gates run cheapest-first; a false return tells the caller no guide was attempted.
        if (!ScanUtils.isExitAllowed()) {
            return false
        }
        val store = PrefsStore.get(STORE_MAIN_GUIDE_POPUP)
        val lastShowTime = store.getLong(KEY_EXIT_LAST_SHOW_TIME, 0L)
        // Example: a last exit prompt 45000 ms ago is under ONE_MINUTE, so this returns false.
        if (System.currentTimeMillis() - lastShowTime < ONE_MINUTE) {
            return false
        }
        if (getShowCount(KEY_GUIDE_EXIT) >= 2) {
            return false
        }
        val results = listProvider.getStyle2GuideResults()
        if (results.isEmpty()) {
            return false
        }
        val sorted = ArrayList(results)
        java.util.Collections.sort(sorted)
        showGuideForItem(sorted[0])
        incrementShowCount(KEY_GUIDE_EXIT)
        // The exit timestamp is written only after a guide was attempted, so failed gates never
        // restart the one-minute window.
        PrefsStore.get(STORE_MAIN_GUIDE_POPUP).putLong(KEY_EXIT_LAST_SHOW_TIME, System.currentTimeMillis())
        return true
    }

    fun showSpeedGuide() {
        val hostB = ActivityHost(activity)
        hostB.setIcon(R.drawable.ic_main_guide_def_speed)
        val message = highlightText("内存占用过高导致手机卡顿，建议立即加速。", "手机卡顿", accentColor)
        hostB.setMessage(message)
        hostB.setPositiveText("一键加速")
        hostB.setEventId(60002)
        hostB.setPositiveStatId(416)
        hostB.setNegativeStatId(415)
        hostB.setDismissStatId(417)
        hostB.setPositiveListener(SpeedUpClickHandler(hostB))
        hostB.setDismissListener(SpeedBoostDismissListener(hostB))
        hostB.build().show()
    }

    fun showVirusGuide() {
        val hostB = ActivityHost(activity)
        hostB.setIcon(R.drawable.ic_main_guide_def_virus)
        val message = highlightText("当前手机疑似存在安全隐患，点击按钮解决它们吧。", "安全隐患", accentColor)
        hostB.setMessage(message)
        hostB.setPositiveText("立即查杀")
        hostB.setEventId(60004)
        hostB.setPositiveStatId(426)
        hostB.setNegativeStatId(425)
        hostB.setDismissStatId(427)
        hostB.setPositiveListener(VirusEntryClickListener(hostB, this))
        hostB.setDismissListener(VirusCleanDismissListener(hostB, this))
        hostB.build().show()
    }

    fun showWechatGuide() {
        val hostB = ActivityHost(activity)
        hostB.setIcon(R.drawable.ic_main_guide_def_wechat)
        val message = highlightText("大量微信垃圾占用内存，快去释放内存空间吧。", "占用内存", accentColor)
        hostB.setMessage(message)
        hostB.setPositiveText("立即释放")
        hostB.setEventId(60010)
        hostB.setPositiveStatId(431)
        hostB.setNegativeStatId(430)
        hostB.setDismissStatId(432)
        hostB.setPositiveListener(WxCleanClickListener(hostB))
        hostB.setDismissListener(WechatCleanDismissListener(hostB))
        hostB.build().show()
    }

    fun saveLastShowTime() {
        val store = PrefsStore.get(STORE_MAIN_GUIDE_POPUP)
        store.putLong(KEY_LAST_SHOW_TIME, System.currentTimeMillis())
    }

    fun showReturnGuide(skip: Boolean, info: GarbageScanInfo?) {
        // A true skip returns before any predicate runs, so no timestamps or counts are written.
        if (skip) {
            return
        }
        if (!isCooldownPassed()) {
            return
        }
        if (getShowCount(KEY_GUIDE_RETURN) >= 2) {
            return
        }
        if (shouldShowBatteryGuide()) {
            showBatteryDialog(true)
        } else if (shouldShowWifiGuide()) {
            showWifiDialog(true)
        } else if (shouldShowCleanGuide(info)) {
            showCleanGuide(info)
        } else {
            val results = listProvider.getStyle2GuideResults()
            // This fallback needs at least two items, where showStayGuide accepts one; a
            // single-item list shows nothing and records nothing.
            if (results.size < 2) {
                return
            }
            val sorted = ArrayList(results)
            java.util.Collections.sort(sorted)
            showGuideForItem(sorted[0])
        }
        saveLastShowTime()
        incrementShowCount(KEY_GUIDE_RETURN)
    }

    fun showCleanGuide(info: GarbageScanInfo?) {
        // A null info yields an empty size, which keeps the default wording below.
        val sizeFormatted = if (info != null) SizeFormatter.format(info.scanSize) else ""
        var message = "大量垃圾导致手机运行缓慢，快去清理吧。"
        var highlight = "运行缓慢"
        var color = accentColor
        var icon = R.drawable.ic_main_guide_def_clean
        var primaryColor = GuideDialog.getPrimaryColor()
        var negativeStatId = 420
        var dismissStatId = 422
        var positiveStatId = 421

        // A non-empty size switches every visual and stat value to the second variant at once, so
        // the text, colours and stat ids always belong to the same variant.
        if (!TextUtils.isEmpty(sizeFormatted)) {
            message = "检测到${sizeFormatted}残留垃圾，快去清理吧。"
            highlight = sizeFormatted
            color = dangerColor
            icon = R.drawable.ic_main_guide_rec_clean
            primaryColor = GuideDialog.getSecondaryColor()
            negativeStatId = 400
            dismissStatId = 402
            positiveStatId = 401
        }

        val hostB = ActivityHost(activity)
        hostB.setIcon(icon)
        hostB.setMessage(highlightText(message, highlight, color))
        hostB.setPositiveText("一键清理")
        hostB.setEventId(60001)
        hostB.setPrimaryColor(primaryColor)
        hostB.setPositiveStatId(positiveStatId)
        hostB.setNegativeStatId(negativeStatId)
        hostB.setDismissStatId(dismissStatId)
        // Both listeners receive the resolved variant values along with the host and this manager.
        hostB.setPositiveListener(
            CleanClickListenerA(
                hostB, this, icon, message, highlight, color, primaryColor,
                positiveStatId, negativeStatId, dismissStatId
            )
        )
        hostB.setDismissListener(
            CleanClickListenerB(
                hostB, this, icon, message, highlight, color, primaryColor,
                positiveStatId, negativeStatId, dismissStatId
            )
        )
        hostB.build().show()
    }

    fun shouldShowCleanGuide(info: GarbageScanInfo?): Boolean {
        val store = PrefsStore.get(STORE_MAIN_GUIDE_POPUP)
        val lastShowTime = store.getLong(KEY_CLEAN_LAST_SHOW_TIME, 0L)
        if (System.currentTimeMillis() - lastShowTime < SIX_MINUTES) {
            return false
        }
        // A null info counts as size 0; the size must exceed 104857600 (100 × 1024 × 1024) for a
        // true result.
        val filteredSize = info?.scanSize ?: 0L
        return if (filteredSize > CLEAN_THRESHOLD) {
            store.putLong(KEY_CLEAN_LAST_SHOW_TIME, System.currentTimeMillis())
            true
        } else {
            false
        }
    }

    fun shouldShowBatteryGuide(): Boolean {
        val store = PrefsStore.get(STORE_MAIN_GUIDE_POPUP)
        val lastShowTime = store.getLong(KEY_BATTERY_LAST_SHOW_TIME, 0L)
        if (System.currentTimeMillis() - lastShowTime < SIX_MINUTES) {
            return false
        }
        
        val context = BaseApplication.getAppContext()
        val batteryLevel = PackageUtils.getBatteryLevel(context)
        Logger.tag("Battery-Test").debug("battery  level   ---->    $batteryLevel")
        // The comparison is strict: a level of exactly 50 does not trigger the guide.
        return if (batteryLevel < BATTERY_THRESHOLD) {
            store.putLong(KEY_BATTERY_LAST_SHOW_TIME, System.currentTimeMillis())
            true
        } else {
            false
        }
    }

    fun getLastGuideIds(): List<Int>? {
        val json = MmkvStores.getDefaultStore().getString(KEY_STYLE2_LAST_GUIDE_LIST, "")
        // Null signals nothing saved, which showEnterGuide treats as a reason to stop.
        return if (TextUtils.isEmpty(json)) {
            null
        } else {
            JsonUtils.fromJson(json, GuideIdListToken())
        }
    }

    fun showGuideForItem(item: MainItemResult) {
        // Ids outside these six fall through with no dialog. Ids 32 and 33 use the non-urgent
        // battery and Wi-Fi variants, while the check cascades pass true.
        when (item.getId()) {
            11 -> showCleanGuide(null)
            12 -> showTempGuide()
            15 -> showWechatGuide()
            16 -> showVirusGuide()
            32 -> showBatteryDialog(false)
            33 -> showWifiDialog(false)
        }
    }

    fun showBatteryDialog(isBatteryLow: Boolean) {
        val message: String
        val highlight: String
        val color: Int
        // The low-battery text embeds BATTERY_THRESHOLD, so with 50 the highlighted keyword is
        // "50%" and always matches the message.
        if (isBatteryLow) {
            message = "手机电量已不足${BATTERY_THRESHOLD}%，快去延长待机时间吧。"
            highlight = "${BATTERY_THRESHOLD}%"
            color = dangerColor
        } else {
            message = "当前后台应用耗电过快，快去延长待机时间吧。"
            highlight = "耗电过快"
            color = accentColor
        }

        val primaryColor: Int
        val positiveStatId: Int
        val negativeStatId: Int
        val dismissStatId: Int
        
        if (isBatteryLow) {
            primaryColor = GuideDialog.getSecondaryColor()
            positiveStatId = 406
            negativeStatId = 405
            dismissStatId = 407
        } else {
            primaryColor = GuideDialog.getPrimaryColor()
            positiveStatId = 446
            negativeStatId = 445
            dismissStatId = 447
        }

        val hostB = ActivityHost(activity)
        hostB.setIcon(R.drawable.ic_main_guide_rec_battery)
        hostB.setMessage(highlightText(message, highlight, color))
        hostB.setPositiveText("立即省电")
        hostB.setEventId(60006)
        hostB.setPrimaryColor(primaryColor)
        hostB.setPositiveStatId(positiveStatId)
        hostB.setNegativeStatId(negativeStatId)
        hostB.setDismissStatId(dismissStatId)
        hostB.setPositiveListener(BatterySaveListener(hostB))
        hostB.setDismissListener(BatterySavingClickListener(hostB))
        hostB.build().show()
    }

    fun showWifiDialog(isRisk: Boolean) {
        val message: String
        val highlight: String
        val color: Int
        val icon: Int
        if (isRisk) {
            message = "当前网络环境不稳定，快去优化吧。"
            highlight = "不稳定"
            color = dangerColor
            icon = R.drawable.ic_main_guide_rec_wifi
        } else {
            message = "当前网络环境可能存在风险，快去检测吧。"
            highlight = "存在风险"
            color = accentColor
            icon = R.drawable.ic_main_guide_def_wifi
        }

        val buttonText = if (isRisk) "一键优化" else "一键检测"
        // As with battery, the true case pairs dangerColor with the secondary colour, and the
        // false case pairs accentColor with the primary colour.
        val primaryColor = if (isRisk) GuideDialog.getSecondaryColor() else GuideDialog.getPrimaryColor()
        
        val positiveStatId = if (isRisk) 411 else 441
        val negativeStatId = if (isRisk) 410 else 440
        val dismissStatId = if (isRisk) 412 else 442

        val hostB = ActivityHost(activity)
        hostB.setIcon(icon)
        hostB.setMessage(highlightText(message, highlight, color))
        hostB.setPositiveText(buttonText)
        hostB.setEventId(60008)
        hostB.setPrimaryColor(primaryColor)
        hostB.setPositiveStatId(positiveStatId)
        hostB.setNegativeStatId(negativeStatId)
        hostB.setDismissStatId(dismissStatId)
        hostB.setPositiveListener(WifiOptimizeListener(hostB))
        hostB.setDismissListener(WifiSettingsClickListener(hostB))
        hostB.build().show()
    }

    // 存储格式为 "日期-次数"，日期不是今天时计为 0
    fun getShowCount(key: String): Int {
        val store = PrefsStore.get(STORE_MAIN_GUIDE_POPUP)
        val countStr = store.getString(key, null)
        return if (countStr != null) {
            val parts = countStr.split("-")
            // Example: a stored value of "T-1" gives 1 when T equals startOfToday(), and 0 when T
            // is from an earlier day.
            if (TimeUtil.startOfToday() == parts[0].toLong()) {
                parts[1].toInt()
            } else {
                0
            }
        } else {
            0
        }
    }

    fun incrementShowCount(key: String) {
        val store = PrefsStore.get(STORE_MAIN_GUIDE_POPUP)
        val today = TimeUtil.startOfToday()
        val count = getShowCount(key)
        // Writing today's start with count + 1 makes the first call on a new day store 1, because
        // getShowCount returned 0 for the stale date.
        store.putString(key, "$today-${count + 1}")
    }

    fun isCooldownPassed(): Boolean {
        val store = PrefsStore.get(STORE_MAIN_GUIDE_POPUP)
        val lastShowTime = store.getLong(KEY_LAST_SHOW_TIME, 0L)
        // The comparison is strict, so exactly 300000 ms since the last stamp still counts as
        // inside the cooldown.
        return System.currentTimeMillis() - lastShowTime > FIVE_MINUTES
    }

    fun highlightText(text: String, keyword: String, color: Int): CharSequence {
        // Only the first occurrence is styled; a missing keyword returns the plain text with no
        // spans.
        val start = text.indexOf(keyword)
        if (start == -1) {
            return text
        }
        val end = keyword.length + start
        val span = SpannableStringBuilder(text)
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE. Example: keyword "cd" in "abcdef" gives
        // start 2 and end 4.
        span.setSpan(ForegroundColorSpan(color), start, end, 33)
        span.setSpan(StyleSpan(Typeface.BOLD), start, end, 33)
        return span
    }

    companion object {
        /**
         * These colours are mutable companion fields, so a change applies to every dialog built
         * afterward.
         */
        var dangerColor = Color.parseColor("#F24236")
        var accentColor = Color.parseColor("#1882EF")

        private val STORE_MAIN_GUIDE_POPUP = "byteww_llqql_main_guide_popup"

        private val KEY_LAST_SHOW_TIME = "main_guide_popup_last_time"
        private val KEY_GUIDE_STAY = "main_guide_popup_count_stay"
        private val KEY_GUIDE_ENTER = "main_guide_popup_count_enter"
        private val KEY_GUIDE_EXIT = "main_guide_popup_count_exit"
        private val KEY_GUIDE_RETURN = "main_guide_popup_count_return"
        private val KEY_CLEAN_LAST_SHOW_TIME = "main_guide_popup_clean_last_show_time"
        private val KEY_BATTERY_LAST_SHOW_TIME = "main_guide_popup_battery_last_show_time"
        private val KEY_WIFI_LAST_SHOW_TIME = "main_guide_popup_wifi_last_show_time"
        private val KEY_EXIT_LAST_SHOW_TIME = "main_exit_popup_last_show_time"
        private val KEY_LAST_USED_WIFI_SSID = "last_used_wifi_ssid"
        private val KEY_STYLE2_LAST_GUIDE_LIST = "main_style2_last_guide_list"

        private val BATTERY_THRESHOLD = 50
        /**
         * The durations are in milliseconds because they are compared with differences of
         * System.currentTimeMillis().
         */
        private val SIX_MINUTES = 360000L
        private val ONE_MINUTE = 60000L
        private val FIVE_MINUTES = 300000
        private val CLEAN_THRESHOLD = 104857600L

        /**
         * A single shared slot that setInstance overwrites and getInstance reads; it may be null.
         */
        private var instance: GuideManager? = null

        /**
         * This exposes the private listProvider of a given manager as a static call for Java
         * callers.
         */
        @JvmStatic
        fun getListProvider(instance: GuideManager): ExposureHelper {
            return instance.listProvider
        }

        fun setInstance(manager: GuideManager?) {
            instance = manager
        }

        fun getInstance(): GuideManager? {
            return instance
        }
    }
}
