/*
 * Registers and unregisters one ZCSdkReceiver on the application context for the
 * sobot_leaverepley_notification_click broadcast action. Both methods are synchronized and share
 * mReceiver and isRegister, so repeated register calls are ignored until unregister clears them.
 */
package com.tortenor.mobile.costumerservice.utils

import android.content.IntentFilter
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.costumerservice.receiver.ZCSdkReceiver
import kotlin.jvm.Synchronized

class ZCSdkReceiverUtils {
    companion object {
        private var mReceiver: ZCSdkReceiver? = null
        @JvmStatic
        private var isRegister = false

        @Synchronized
        fun registerEarphoneReceiver() {
            if (isRegister) {
                return
            }
            mReceiver = ZCSdkReceiver()
            val filter = IntentFilter()
            filter.addAction("sobot_leaverepley_notification_click")
            ContextUtils.get().context?.applicationContext?.registerReceiver(mReceiver, filter)
            isRegister = true
        }

        @Synchronized
        fun unregisterEarphoneReceiver() {
            // This checks mReceiver rather than isRegister, so unregistering when nothing was
            // created returns without touching the context.
            if (mReceiver == null) {
                return
            }
            ContextUtils.get().context?.applicationContext?.unregisterReceiver(mReceiver)
            mReceiver = null
            isRegister = false
        }
    }
}
