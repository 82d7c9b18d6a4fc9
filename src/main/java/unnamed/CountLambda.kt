package unnamed

/**
 * Reads the ROM type from the router on every invoke; no value is cached.
 */
class CountLambda(
        private val router: PushLaunchRouter) : ValueProvider {

    override fun invoke(): Int = router.getPushRomType()
}
