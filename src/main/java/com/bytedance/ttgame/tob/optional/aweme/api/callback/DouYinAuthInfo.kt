package com.bytedance.ttgame.tob.optional.aweme.api.callback

/**
 * DESC：抖音授权信息
 */
data class DouYinAuthInfo(
    val douYinAccessToken: String,
    val douYinOpenId: String,
)
