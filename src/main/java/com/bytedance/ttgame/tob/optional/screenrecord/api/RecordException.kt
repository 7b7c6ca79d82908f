package com.bytedance.ttgame.tob.optional.screenrecord.api

/**
 * Why a recording step failed; [code] is one of the constants below.
 */
class RecordException(val code: Int, message: String) : Exception(message) {

    fun formatMessage(): String {
        return "[$code]$message"
    }

    companion object {
        const val userRejectMediaProjection = -1001
        const val notSupportRecord = -1002
    }
}
