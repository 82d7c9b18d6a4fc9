package unnamed

import kotlinx.coroutines.delay

// Waits five seconds
internal val luckyMoneyDelayCoroutine: suspend (Any?) -> Unit = {
    delay(5000L)
}
