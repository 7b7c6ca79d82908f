package com.bytedance.ttgame.tob.optional.screenrecord.api.model

/**
 * When recording runs; AutoRecord keeps the latest part of play recorded.
 */
enum class RecordStrategyType {
    AutoRecord
}
