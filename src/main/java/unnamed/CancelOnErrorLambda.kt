package unnamed

import retrofit2.Call

class CancelOnErrorLambda(
        private val response: Call<*>) : (Any?) -> Unit {

    /**
     * The argument is ignored; every invoke cancels the wrapped response.
     */
    override fun invoke(p1: Any?) {
        response.cancel()
    }
}
