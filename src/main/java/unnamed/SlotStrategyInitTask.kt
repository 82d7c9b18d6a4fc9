package unnamed

import android.os.SystemClock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Keeps the strategy pool fresh: once a minute, strategies fetched an hour ago or more are
 * dropped, so the next request for their slot asks the server again.
 */
class SlotStrategyInitTask(private val manager: SlotStrategyManager) {
    fun start() {
        GlobalScope.launch {
            while (true) {
                delay(60_000L)
                withContext(Dispatchers.Main) {
                    val pool = SlotStrategyManager.getStrategyPool(manager)
                    val now = SystemClock.elapsedRealtime()
                    pool.getLoaders().forEach {
                        if (it.state == 1 && now - it.loadTime >= 3_600_000L) {
                            pool.remove(it.slotId, it.strategyType)
                        }
                    }
                }
            }
        }
    }
}
