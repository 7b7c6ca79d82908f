/*
 * Declares the screen recording operations. Each reports asynchronously through a RecordCallback
 * that carries either a typed result or a RecordException, including the calls that set parameters
 * and strategy. The path string that startRecord delivers is what saveRecord takes, and the
 * ScreenRecordVideo that saveRecord returns is what deleteVideo takes.
 */
package com.bytedance.ttgame.tob.optional.screenrecord.api

import com.bytedance.ttgame.tob.framework.service.annotation.IService
import com.bytedance.ttgame.tob.optional.screenrecord.api.model.RecordStrategyType
import com.bytedance.ttgame.tob.optional.screenrecord.api.model.ScreenRecordVideo

/**
 * DESC：游戏录屏
 */
interface IScreenRecordService : IService {

    val isRecording: Boolean

    val isSupportRecord: Boolean

    /** Milliseconds recorded so far. */
    val recordDuration: Long

    fun setRecordParams(param: RecordParam, callback: RecordCallback<Boolean>)

    fun setRecordStrategyType(type: RecordStrategyType, callback: RecordCallback<Boolean>)

    /** The callback gets the path of the recorded file once recording stops. */
    fun startRecord(callback: RecordCallback<String>)

    fun saveRecord(videoPath: String, callback: RecordCallback<ScreenRecordVideo>)

    fun deleteVideo(video: ScreenRecordVideo, callback: RecordCallback<Boolean>)

    fun stopRecord(callback: RecordCallback<Boolean>)
}
