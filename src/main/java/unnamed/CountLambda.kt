/*
 * On each call, returns the push ROM type the router parses.
 */
package unnamed

class CountLambda(
        private val router: PushLaunchRouter) : () -> Int {

    override fun invoke(): Int = router.parsePushRomType()
}
