/*
 * Waits for the result animation delay on the IO dispatcher, then opens the finish page with the
 * owner's page code and 0, and closes the deep-clean screen.
 */
package unnamed

import com.valtaza.mobile.main.guide_2.MainGuideDeepCleanActivity
import com.valtaza.mobile.main.guide_2.MainGuideFinishActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeepCleanFinishSuspendLambda(private val owner: MainGuideDeepCleanActivity) {
    suspend fun run() {
        withContext(Dispatchers.IO) { ResultAnimDelay().run() }
        MainGuideFinishActivity.start(owner, owner.getPageCode(), 0)
        owner.finish()
    }
}
