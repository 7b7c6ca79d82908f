package com.bytedance.ttgame.tob.optional.aweme.api.callback

/**
 * Outcome of a Douyin authorization: the auth code on success, else cancel or an error.
 */
class AwemeAuthResponse(
    val isCancel: Boolean,
    val errorCode: Int,
    val errorMsg: String?,
    val authCode: String
) {

    fun isSuccess(): Boolean {
        return !isCancel && errorCode == 0
    }
}
