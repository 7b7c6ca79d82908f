/*
 * Default share callback. Each outcome builds a message from the platform name, or 未知平台 when it is
 * absent, logs it under module gamesdk-frame and shows it as a toast posted to the main thread.
 * The class is open so subclasses can override single outcomes.
 */
package com.tortenor.mobile.gamesdk.frame.listener

import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.thread.ThreadProxy
import com.tortenor.mobile.commonbase.widget.toast.ToastUtils
import com.tortenor.mobile.gamesdk.frame.statics.SharePlatform

/**
 * Description : 分享结果接口实现类
 */
open class ShareListenerImpl : ShareListener {
    override fun onComplete(platform: SharePlatform?) {
        val msg = (platform?.platform?: "未知平台") + " 分享完成"
        TortenorLogger.dInModule("gamesdk-frame",msg)
        ThreadProxy.getInstance().runOnMainThread{ ToastUtils.show(msg) }
    }

    override fun onError(platform: SharePlatform?, code: Int?, msg: String?) {
        // Example: a null platform with code 500 and msg timeout gives "未知平台 分享失败,code:500", then
        // a new line with "msg:timeout"; a null code or msg prints as null.
        val showMsg = (platform?.platform?: "未知平台") + " 分享失败,code:${code}\nmsg:${msg}"
        TortenorLogger.dInModule("gamesdk-frame",showMsg)
        ThreadProxy.getInstance().runOnMainThread{ ToastUtils.show(showMsg) }
    }

    override fun onCancel(platform: SharePlatform?) {
        val msg = (platform?.platform?: "未知平台") + " 分享取消"
        TortenorLogger.dInModule("gamesdk-frame",msg)
        ThreadProxy.getInstance().runOnMainThread{ ToastUtils.show(msg) }
    }
}
