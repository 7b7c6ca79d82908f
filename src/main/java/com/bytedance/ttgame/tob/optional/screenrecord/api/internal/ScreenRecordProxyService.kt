/*
 * Supplies the pluggable parts of recording: showing and hiding a notification, creating a
 * RecordHandler on a given looper, formatting a possibly null RecordException as text, and
 * handling forwarded start commands.
 */
package com.bytedance.ttgame.tob.optional.screenrecord.api.internal

import android.content.Context
import android.content.Intent
import android.os.Looper

import com.bytedance.ttgame.tob.framework.service.annotation.IService
import com.bytedance.ttgame.tob.optional.screenrecord.api.RecordException

interface ScreenRecordProxyService : IService {

    fun hideNotification(context: Context)
    fun showNotification(context: Context)
    fun createRecordHandler(looper: Looper): RecordHandler
    fun formatException(exception: RecordException?): String
    fun onStartCommand(service: ScreenCaptureServiceV2, intent: Intent, flags: Int, startId: Int)
}
