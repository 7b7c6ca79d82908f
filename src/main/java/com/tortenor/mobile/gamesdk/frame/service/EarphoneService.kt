/*
 * Runs as a started, non-bindable service that calls
 * EarphoneReceiverUtils.registerEarphoneReceiver on each start request and
 * unregisterEarphoneReceiver on destroy. It then notifies one listener kept in the companion. On
 * Android O and later, onCreate first puts the service in the foreground with a low-importance
 * notification. A main-thread task removes it one second later. The listener must be set before
 * the service starts to get the callback, and nothing here clears it.
 */
package com.tortenor.mobile.gamesdk.frame.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder

import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.thread.ThreadProxy
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonbase.utils.EarphoneReceiverUtils
import com.tortenor.mobile.gamesdk.frame.R

class EarphoneService : Service() {
    companion object {
        /**
         * Only one listener is held; a later setEarphoneStatusListener call replaces the earlier
         * one.
         */
        private var listener: EarphoneServiceListen? = null
        fun setEarphoneStatusListener(listener: EarphoneServiceListen) {
            this.listener = listener

        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        TortenorLogger.i("onBind方法被调用!")
        return null
    }

    override fun onCreate() {
        TortenorLogger.i("onCreate方法被调用!")
        super.onCreate()

        val manager =
            ContextUtils.get().context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "service_01",
                getString(R.string.app_name),
                NotificationManager.IMPORTANCE_LOW
            )

            manager.createNotificationChannel(channel)
            val notification = Notification.Builder(applicationContext, "service_01").build()
            startForeground(1, notification)
        }

        // 1秒后取消前台通知
        ThreadProxy.getInstance().runOnMainThread({
            // The true argument also removes the notification; this runs below Android O too,
            // where startForeground was never called.
            stopForeground(true)
        }, (1 * 1000).toLong())
    }


    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        TortenorLogger.i("onStartCommand方法被调用!")
        // Reached on every startService call, not just the first, so the listener fires each time.
        EarphoneReceiverUtils.registerEarphoneReceiver()
        listener?.earphoneServiceStart()
        return super.onStartCommand(intent, flags, startId)
    }


    override fun onDestroy() {
        TortenorLogger.i("onDestory方法被调用!")
        super.onDestroy()
        EarphoneReceiverUtils.unregisterEarphoneReceiver()
    }
}
