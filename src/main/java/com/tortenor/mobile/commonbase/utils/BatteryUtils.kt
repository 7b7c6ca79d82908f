/*
 * Tracks charging state and charge percentage from the battery-changed broadcast and passes
 * changes to a single listener. registerReceiver creates and registers a BatteryReceiver, which
 * reduces each broadcast to a charging flag and a percentage. updateBatteryInfo calls the listener
 * only when either value differs from the stored pair, so repeated identical broadcasts are
 * dropped. Only one receiver and one listener are held at a time, and setting either replaces the
 * previous one.
 */
package com.tortenor.mobile.commonbase.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.tortenor.mobile.commonbase.logcat.TortenorLogger

object BatteryUtils {
    private var receiver: BatteryReceiver? = null
    private var listener: BatteryInfoListener? = null
    private var isCharging = false
    /**
     * Starts at -1, so the first broadcast with a non-negative percentage differs from the stored
     * pair and reaches the listener.
     */
    private var batteryPower = -1

    fun registerReceiver(context: Context) {
        val filter: IntentFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        receiver = BatteryReceiver()

        context.registerReceiver(receiver, filter)
    }

    fun unregisterReceiver(context: Context){
        if (receiver != null) {
            // A failing unregister is logged rather than thrown, and the field is cleared either
            // way.
            try {
                context.unregisterReceiver(receiver)
            } catch (e: Exception) {
                TortenorLogger.d("${e.stackTraceToString()}")
            }
            receiver = null
        }
    }

    fun setListener(listener: BatteryInfoListener) {
        BatteryUtils.listener = listener
    }

    private fun updateBatteryInfo(isCharging: Boolean, batteryPower: Int) {
        if (BatteryUtils.isCharging == isCharging && BatteryUtils.batteryPower == batteryPower) {
            return
        }

        BatteryUtils.isCharging = isCharging
        BatteryUtils.batteryPower = batteryPower
        listener?.onInfoChange(isCharging, batteryPower)
    }

    class BatteryReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
            // A full battery counts as charging along with an actively charging one.
            val isCharging =
                status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
            val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            // Scales the raw level to 0–100 with integer division, e.g. level 37 of scale 50 gives
            // 3700 / 50 = 74.
            val batteryPower = level * 100 / scale

            updateBatteryInfo(isCharging, batteryPower)
        }
    }
}
