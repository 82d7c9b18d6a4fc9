/*
 * Waits 300 ms in a coroutine, then calls showDefault on the owning item view.
 */
package unnamed

import com.valtaza.mobile.wifi.WiFiEnterItemView
import kotlinx.coroutines.delay

class WiFiEnterClickDelay(private val owner: WiFiEnterItemView) {

    suspend fun run() {
        delay(300)
        owner.showDefault()
    }
}
