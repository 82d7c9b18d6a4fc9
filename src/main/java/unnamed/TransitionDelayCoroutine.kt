/*
 * Suspends the calling coroutine for 300 milliseconds without blocking its thread.
 */
package unnamed

import kotlinx.coroutines.delay

suspend fun transitionDelay(): Unit {
    delay(300)
}
