/*
 * Callback for changes of charging state and battery level.
 */
package com.tortenor.mobile.commonbase.utils

interface BatteryInfoListener {
    fun onInfoChange(isCharging: Boolean, batteryPower: Int)
}
