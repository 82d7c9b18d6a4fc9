package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Once a minute takes out of the ad pool what isEntryValid says to drop (an hour old, shown,
 * failed or destroyed), on the main thread where the pool is used.
 */
class PoolCleanupCoroutine(private val manager: AdPoolManager) {
    fun start() {
        GlobalScope.launch {
            while (true) {
                delay(60_000L)
                withContext(Dispatchers.Main) {
                    val pool = AdPoolManager.getPool(manager) as HashMap<String, AdFlyweight>
                    pool.entries.removeAll { AdPoolManager.isEntryValid(manager, it.value) }
                }
            }
        }
    }
}
