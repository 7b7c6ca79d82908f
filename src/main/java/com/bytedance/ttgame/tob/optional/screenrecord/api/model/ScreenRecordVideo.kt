package com.bytedance.ttgame.tob.optional.screenrecord.api.model

/**
 * A saved recording: file, size in bytes, start time and length in milliseconds.
 */
data class ScreenRecordVideo(
    val videoPath: String,
    val videoSize: Long,
    val recordTime: Long,
    val videoDuration: Long
)
