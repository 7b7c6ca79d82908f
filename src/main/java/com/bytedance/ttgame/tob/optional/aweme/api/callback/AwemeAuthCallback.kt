package com.bytedance.ttgame.tob.optional.aweme.api.callback

/**
 * Receives the outcome of a Douyin authorization.
 */
fun interface AwemeAuthCallback {
    fun onResult(response: AwemeAuthResponse)
}
