/*
 * Receives either the auth info or an error code with message.
 */
package com.bytedance.ttgame.tob.optional.aweme.api.callback

interface IGetDouYinAuthCallback {
    fun onSuccess(douYinAuthInfo: DouYinAuthInfo)

    fun onFailed(errorCode: Int, errorMsg: String)
}
