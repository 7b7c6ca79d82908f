/*
 * Holds the capture type and quality of one recording, and can be created only through Builder.
 * Both values are private and nothing here exposes them, so the object is handed on whole.
 */
package com.bytedance.ttgame.tob.optional.screenrecord.api

import com.bytedance.ttgame.tob.optional.screenrecord.api.model.RecordCaptureType
import com.bytedance.ttgame.tob.optional.screenrecord.api.model.RecordQuality

/**
 * How to record: what is captured and at which quality.
 */
class RecordParam private constructor(
    private val captureType: RecordCaptureType,
    private val quality: RecordQuality
) {

    class Builder {
        /**
         * These defaults apply to any setter not called, so Builder().build() captures engine
         * frames at HIGH quality.
         */
        private var captureType = RecordCaptureType.GameEngineCapture
        private var quality = RecordQuality.HIGH

        /**
         * Each setter returns the same Builder for chaining, and a later call overwrites an
         * earlier one.
         */
        fun setRecordCaptureType(captureType: RecordCaptureType): Builder {
            this.captureType = captureType
            return this
        }

        fun setRecordQuality(quality: RecordQuality): Builder {
            this.quality = quality
            return this
        }

        fun build(): RecordParam {
            return RecordParam(captureType, quality)
        }
    }
}
