/*
 * Recorder contract: it receives a MediaProjection and output size, dpi and path, starts recording
 * with a callback for a String result, and stops.
 */
package com.bytedance.ttgame.tob.optional.screenrecord.api.internal

import android.media.projection.MediaProjection

import com.bytedance.ttgame.tob.optional.screenrecord.api.RecordCallback

interface RecordHandler {
    fun setMediaProject(projection: MediaProjection)
    fun setConfig(width: Int, height: Int, dpi: Int, output: String)
    fun startRecorder(listener: RecordCallback<String?>)
    fun stopRecord()
}
