/*
 * Keeps one process-wide EarphoneReceiver registered on the application context for wired headset
 * plug and Bluetooth headset connection broadcasts, and passes state queries and a listener on to
 * it. Call register before the query or listener calls, or they have no effect. Unregister drops
 * the receiver, so a later register creates a fresh one.
 */
package com.tortenor.mobile.commonbase.utils

import android.bluetooth.BluetoothHeadset
import android.content.Intent
import android.content.IntentFilter

import com.tortenor.mobile.commonbase.receiver.EarphoneReceiver
import com.tortenor.mobile.commonbase.receiver.EarphoneStatusListener

class EarphoneReceiverUtils {
    companion object {
        private var mReceiver: EarphoneReceiver? = null
        private var isRegister = false

        @Synchronized
        fun registerEarphoneReceiver() {
            // Repeated calls do nothing until unregister resets the flag.
            if (isRegister)
                return

            mReceiver = EarphoneReceiver()
            val intentFilter = IntentFilter()
            intentFilter.addAction(Intent.ACTION_HEADSET_PLUG)
            intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
            ContextUtils.get().context?.applicationContext?.registerReceiver(mReceiver, intentFilter)
            isRegister = true
        }

        @Synchronized
        fun unregisterEarphoneReceiver() {
            if (mReceiver == null)
                return

            ContextUtils.get().context?.applicationContext?.unregisterReceiver(mReceiver)
            mReceiver = null
            isRegister = false
        }

        @Synchronized
        fun isEarphoneContact(): Boolean {
            if (mReceiver == null)
                return false

            return mReceiver!!.isEarphoneContact
        }

        /**
         * Does nothing when no receiver is registered. A re-register creates a receiver without
         * this listener, so call this again after each register.
         */
        fun setEarphoneStatusListener(listener: EarphoneStatusListener) {
            if (mReceiver != null) mReceiver!!.setEarphoneStatusListener(listener)
        }
    }
}
