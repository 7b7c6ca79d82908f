package com.bytedance.ttgame.tob.optional.share.api

/**
 * Outcome of a share; errorCode 0 is success.
 */
class TTShareResult(
    val errorCode: Int,
    val subErrorCode: Int,
    val errorMsg: String?
)
