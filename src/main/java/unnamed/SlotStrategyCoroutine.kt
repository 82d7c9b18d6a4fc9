/*
 * Picks the ad slot to use. It reads the local slot first. If a sid exists and the online switch
 * is on, it requests the strategy endpoint and parses the JSON result. A missing request, a
 * cancelled or failed call, an empty body, a failed parse or any exception falls back to the local
 * slot.
 */
package unnamed

import android.os.SystemClock
import android.text.TextUtils
import com.valtaza.mobile.library.ad.model.ADSlot
import com.valtaza.mobile.library.net.result.ADStrategyResult
import okhttp3.ResponseBody

// Loads the online ad slot strategy, falling back to the local slot
class SlotStrategyCoroutine(private val strategy: SlotStrategyLoader) {

    fun fetchSlot(): ADSlot? {
        val adSlot = strategy.getLocalSlot()

        // Checked after the local lookup, so a zero sid returns null even when a local slot
        // exists.
        if (DeviceInfoStore.sid == 0L) {
            Logger.tag("ad_troop_tag").debug("无sid，不进行广告请求和展示")
            return null
        }

        // Any value other than 1 skips the network and returns the local slot.
        if (ConfigCache.getConfigData().ad.rtq != 1) {
            Logger.tag("ad_troop_tag").debug("广告策略在线开关关闭")
            return adSlot
        }

        Logger.tag("ad_troop_tag").debug("获取在线广告策略")
        val startTime = SystemClock.elapsedRealtime()
        val scope = ResourceManager.getInstance().request("ad/strategy", strategy.buildParams())

        if (scope == null) return adSlot
        if (scope.isCanceled() || scope.isFailed()) return adSlot

        return try {
            val response = scope.response().body as ResponseBody?
            val resultJson = response?.string()
            Logger.tag("ad_troop_tag").debug(
                "在线策略返回,耗时" + (SystemClock.elapsedRealtime() - startTime) + ", 结果：" + resultJson
            )

            if (TextUtils.isEmpty(resultJson)) return adSlot

            val result = JsonUtils.fromJson(resultJson!!, ADStrategyResult::class.java) ?: return adSlot

            // Code 0 uses the slot from the response, which may itself be null. Code 9999 returns
            // null, and any other code keeps the local slot.
            when (result.code) {
                0 -> result.data.slot
                9999 -> null
                else -> adSlot
            }
        } catch (e: Exception) {
            adSlot
        }
    }
}
