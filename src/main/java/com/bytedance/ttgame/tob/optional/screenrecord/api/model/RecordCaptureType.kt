package com.bytedance.ttgame.tob.optional.screenrecord.api.model

/**
 * The Android screen, or the frames the game engine renders.
 */
enum class RecordCaptureType {
    AndroidScreenCapture,
    GameEngineCapture
}
