package unnamed

import com.valtaza.mobile.luckymoney.LuckyMoneyGuideActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class AnimationEndCoroutine(
        private val activity: LuckyMoneyGuideActivity) : suspend CoroutineScope.() -> Unit {

    // Runs the delay block on the IO dispatcher, then starts the rocket animation
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(CoroutineScopes.ioScope, luckyMoneyDelayCoroutine)
        // withContext suspends until the delay block returns, so the rocket starts only after the
        // delay.
        activity.getAnimator().start()
    }
}
