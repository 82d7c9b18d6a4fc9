package unnamed

import retrofit2.Call

class CancelOnErrorLambda(
        private val call: Call<*>) : (Any?) -> Unit {

    /**
     * The argument is ignored; every invoke cancels the wrapped call.
     */
    override fun invoke(ignored: Any?) {
        call.cancel()
    }
}
