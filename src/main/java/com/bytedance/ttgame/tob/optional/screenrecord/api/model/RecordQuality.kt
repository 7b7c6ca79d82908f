package com.bytedance.ttgame.tob.optional.screenrecord.api.model

/**
 * Video quality of a recording.
 */
enum class RecordQuality {
    HIGH
}
