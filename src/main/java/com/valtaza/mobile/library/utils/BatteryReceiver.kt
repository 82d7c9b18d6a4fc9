/*
 * Receives ACTION_BATTERY_CHANGED broadcasts and reads health, temperature, voltage, level and
 * scale from the intent. It adds the design capacity from a reflective PowerProfile lookup and
 * passes one BatteryInfo to the listener. The caller registers the receiver with batteryFilter().
 * Nothing is looked up or built unless a listener is set when the broadcast arrives.
 */
package com.valtaza.mobile.library.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import unnamed.BatteryInfo

class BatteryReceiver : BroadcastReceiver() {

    fun batteryFilter(): IntentFilter {
        return IntentFilter(Intent.ACTION_BATTERY_CHANGED)
    }

    var listener: BatteryListener? = null

    override fun onReceive(context: Context, intent: Intent) {
        val health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, -1)
        // A missing temperature gives -1, which stays -1 because it is not above 100; a reading of
        // 325 becomes 32.5.
        val temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1).toFloat()
        // Values above 100 are taken to be in tenths of a degree
        val batteryTemperature = if (temperature > 100) temperature / 10 else temperature
        // These read extras with !!, so a broadcast without extras throws here; a missing level or
        // scale reads as 0.
        val level = intent.extras!!.getInt(BatteryManager.EXTRA_LEVEL)
        val scale = intent.extras!!.getInt(BatteryManager.EXTRA_SCALE)
        val voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1)
        if (listener != null) {
            // The capacity lookup sits inside the listener check, so its two reflective calls run
            // only when someone will receive the result.
            val batteryCapacity = getBatteryCapacity(context)
            val status = BatteryInfo(
                health,
                batteryTemperature,
                voltage,
                batteryCapacity,
                scale,
                level
            )
            listener?.onBatteryChanged(status)
        }
    }

    /**
     * Loads the PowerProfile class by name, constructs it with the context and calls its
     * getBatteryCapacity. Any exception along the way, such as a missing class or method, is
     * printed and leaves the result at 0.0.
     */
    fun getBatteryCapacity(context: Context): Double {
        var batteryCapacity = 0.0
        try {
            val powerProfile =
                Class.forName("com.android.internal.os.PowerProfile").getConstructor(Context::class.java)
                    .newInstance(context)
            batteryCapacity = Class.forName("com.android.internal.os.PowerProfile").getMethod("getBatteryCapacity")
                .invoke(powerProfile) as Double
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return batteryCapacity
    }

    fun interface BatteryListener {
        fun onBatteryChanged(info: BatteryInfo)
    }
}
