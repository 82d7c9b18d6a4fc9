/*
 * Lazy initializer that builds a MainHandler on the main looper and passes this lambda in.
 */
package unnamed

import android.os.Looper
import kotlin.jvm.internal.Lambda

class HandlerLazyLambda(val owner: HandlerOwner) : Lambda<MainHandler>(0), () -> MainHandler {
    override fun invoke(): MainHandler {
        return MainHandler(this, Looper.getMainLooper())
    }

}
