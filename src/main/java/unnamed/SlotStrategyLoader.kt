package unnamed

import android.os.SystemClock
import com.valtaza.mobile.library.ad.model.ADSlot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Fetches one slot's strategy for one strategy type, off the main thread, and hands it to every
 * callback that joined meanwhile. State 0 is fetching, 1 fetched. A fetch that gives no strategy
 * takes the loader out of the pool, so the next request fetches again. Each fetched strategy is
 * kept in the app's preferences as the slot's local strategy, for when the server can't be asked.
 */
class SlotStrategyLoader(val slotId: String, val pageCode: String, val strategyType: Int) {
    var state = 0
    var slot: ADSlot? = null
    var loadTime = 0L
    private val callbacks = mutableListOf<AdSlotListener>()

    init {
        GlobalScope.launch(Dispatchers.IO) {
            val fetched = SlotStrategyCoroutine(this@SlotStrategyLoader).fetchSlot()
            withContext(Dispatchers.Main) { finish(fetched) }
        }
    }

    fun addCallback(callback: AdSlotListener) {
        callbacks.add(callback)
    }

    private fun finish(fetched: ADSlot?) {
        slot = fetched
        if (fetched != null) {
            state = 1
            loadTime = SystemClock.elapsedRealtime()
            PrefsStore.get("byteww_llqql_ad").putString(localKey(), JsonUtils.toJson(fetched))
        } else {
            SlotStrategyManager.companion.getInstance().strategyPool.remove(slotId, strategyType)
        }
        val waiting = callbacks.toList()
        callbacks.clear()
        waiting.forEach { it.onSlot(fetched) }
    }

    private fun localKey() = "ad_strategy_${slotId}_$strategyType"

    fun getLocalSlot(): ADSlot? {
        val json = PrefsStore.get("byteww_llqql_ad").getString(localKey(), null) ?: return null
        return JsonUtils.fromJson(json, ADSlot::class.java)
    }

    fun buildParams(): HashMap<String, Any> = hashMapOf(
        "slotid" to slotId,
        "pg" to pageCode,
        "txtype" to strategyType
    )
}
