package unnamed

class CancelOnErrorLambda(
        private val response: HttpResponse) : Caster {

    /**
     * The argument is ignored; every invoke cancels the wrapped response.
     */
    override fun invoke(p1: Any?) {
        response.cancel()
    }
}
