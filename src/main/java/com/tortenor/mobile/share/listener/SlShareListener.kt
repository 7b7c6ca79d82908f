package com.tortenor.mobile.share.listener

import com.tortenor.mobile.share.SlSharePlatform

/**
 * 分享监听
 */
interface SlShareListener {

    /**
     * 分享完成
     */
    fun onComplete(platform: SlSharePlatform?)

    /**
     * 分享失败
     */
    fun onError(platform: SlSharePlatform?, code: Int?, msg: String?)

    /**
     * 分享取消
     */
    fun onCancel(platform: SlSharePlatform?)
}
