package unnamed

// Waits five seconds
internal val luckyMoneyDelayCoroutine: suspend (Any?) -> Unit = {
    delay(5000L)
}
