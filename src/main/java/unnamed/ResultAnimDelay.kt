/*
 * Suspends the calling coroutine for 800 ms without blocking its thread.
 */
package unnamed

import kotlinx.coroutines.delay

class ResultAnimDelay {

    suspend fun run() {
        delay(800)
    }
}
