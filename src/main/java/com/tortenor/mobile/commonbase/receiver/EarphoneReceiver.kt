/*
 * Keeps one flag per headset kind, updates each from its broadcast, and combines the two in
 * isEarphoneContact. The caller must register the receiver for both actions, and other actions are
 * ignored. The listener is optional, hears only broadcasts that arrive after it is set, and is
 * called on every broadcast even when the flag did not change.
 */
package com.tortenor.mobile.commonbase.receiver

import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Tracks wired (ACTION_HEADSET_PLUG) and Bluetooth headset connections and tells the listener of
 * each change.
 */
class EarphoneReceiver : BroadcastReceiver() {
    private var listener: EarphoneStatusListener? = null
    private var wired = false
    private var bluetooth = false

    val isEarphoneContact: Boolean
        get() = wired || bluetooth

    fun setEarphoneStatusListener(listener: EarphoneStatusListener) {
        this.listener = listener
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_HEADSET_PLUG -> {
                // Any state other than 1, including a missing extra that reads as 0, counts as
                // unplugged.
                wired = intent.getIntExtra("state", 0) == 1
                listener?.wiredHeadsetStatusChange(wired)
            }
            BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED -> {
                // Only STATE_CONNECTED counts, so connecting, disconnecting or a missing extra
                // leave the flag false.
                bluetooth = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED) ==
                        BluetoothProfile.STATE_CONNECTED
                listener?.blueHeadsetStatusChange(bluetooth)
            }
        }
    }
}
