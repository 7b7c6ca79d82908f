/*
 * Android service that runs a background HandlerThread and relays recording results to one
 * registered listener. Clients bind to get a ScreenRecorderBinder and register a
 * HandlerRecordResult through it. Start commands are forwarded to the ScreenRecordProxyService
 * looked up from ServiceManager, and nothing happens if that lookup returns null. onResult
 * delivers one result or error and then clears the listener.
 */
package com.bytedance.ttgame.tob.optional.screenrecord.api.internal

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.HandlerThread
import android.os.IBinder

import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager
import com.bytedance.ttgame.tob.optional.screenrecord.api.RecordException

class ScreenCaptureServiceV2 : Service() {

    companion object {
        private const val TAG = "Record.ScreenCaptureServiceV2"
    }

    interface HandlerRecordResult {
        fun onResult(service: ScreenCaptureServiceV2, result: String?, throwable: RecordException?)
    }

    var handler: RecordHandler? = null
    /**
     * This is public, so other code can use its looper. It is null before onCreate and after
     * onDestroy.
     */
    var threadHandler: HandlerThread? = null
    private var callback: HandlerRecordResult? = null

    override fun onCreate() {
        ALogger.i(TAG, "onCreate: $this")
        threadHandler = HandlerThread("Record.System.V2")
        threadHandler?.start()
        super.onCreate()
    }

    override fun onBind(intent: Intent?): IBinder {
        ALogger.i(TAG, "onBind: $this, intent: $intent")
        return ScreenRecorderBinder(this)
    }

    override fun onUnbind(intent: Intent?): Boolean {
        ALogger.i(TAG, "onUnbind: $this, intent: $intent")
        return super.onUnbind(intent)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        ALogger.i(TAG, "onStartCommand: $this, intent: $intent")
        ServiceManager.getService(
            ScreenRecordProxyService::class.java
        )?.onStartCommand(
            this,
            intent ?: Intent(), flags, startId
        )
        // With START_NOT_STICKY, the system does not recreate the service after killing it unless
        // start intents are pending.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        ALogger.i(TAG, "onDestroy: $this")
        stopForeground(true)
        // quitSafely lets messages that are already due finish before the looper stops.
        threadHandler?.quitSafely()
        threadHandler = null
    }

    fun onResult(result: String?, throwable: RecordException?) {
        ALogger.i(TAG, "onResult: $result, $throwable")
        callback?.onResult(this, result, throwable)
        // The listener is cleared so that each registration receives at most one result.
        callback = null
    }

    class ScreenRecorderBinder(private val ref: ScreenCaptureServiceV2) : Binder() {

        fun register(callback: HandlerRecordResult) {
            // This replaces any earlier listener, and only the latest one is notified.
            ref.callback = callback
        }
    }
}
