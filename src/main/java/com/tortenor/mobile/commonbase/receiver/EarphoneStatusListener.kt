/*
 * Callbacks for wired and Bluetooth headset connects and disconnects.
 */
package com.tortenor.mobile.commonbase.receiver

interface EarphoneStatusListener {
    fun wiredHeadsetStatusChange(isConnected: Boolean)

    fun blueHeadsetStatusChange(isConnected: Boolean)
}
