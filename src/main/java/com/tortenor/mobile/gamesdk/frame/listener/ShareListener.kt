/*
 * Callback contract that reports a share's outcome per platform: cancelled, completed, or failed
 * with a code and message.
 */
package com.tortenor.mobile.gamesdk.frame.listener

import com.tortenor.mobile.gamesdk.frame.statics.SharePlatform

/**
 * Description : 分享结果接口
 */
interface ShareListener {
    fun onCancel(platform: SharePlatform?)

    fun onComplete(platform: SharePlatform?)

    fun onError(platform: SharePlatform?, code: Int?, msg: String?)
}
