/*
 * Passes an ad-failure event to the host's listener, and does nothing when no listener is set.
 */
package unnamed

class AdFailedSuspendLambda(private val callbackOwner: FlyweightHolder) {
    fun invokeSuspend() {
        callbackOwner.host.adListener?.onADFailed()
    }
}
