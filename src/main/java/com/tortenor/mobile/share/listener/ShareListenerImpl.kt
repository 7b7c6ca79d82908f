/*
 * Default listener used when a caller passes none. Each callback builds one message from the
 * platform's name, or a fixed fallback label when the platform is null. It writes that message to
 * the debug log under the socialshare module, then shows the same text as a toast on the main
 * thread, whatever thread called it.
 */
package com.tortenor.mobile.share.listener

import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.thread.ThreadProxy
import com.tortenor.mobile.commonbase.widget.toast.ToastUtils
import com.tortenor.mobile.share.SlSharePlatform

class ShareListenerImpl : SlShareListener {
    override fun onComplete(platform: SlSharePlatform?) {
        val shareInfo = (platform?.platform ?: "未知平台") + " 分享完成"
        TortenorLogger.dInModule("socialshare", shareInfo)
        ThreadProxy.getInstance().runOnMainThread {
            ToastUtils.show(shareInfo)
        }
    }

    override fun onError(platform: SlSharePlatform?, code: Int?, msg: String?) {
        val shareInfo = (platform?.platform ?: "未知平台") + " 分享失败,code:"+code+"\nmsg:"+msg
        TortenorLogger.dInModule("socialshare", shareInfo)
        ThreadProxy.getInstance().runOnMainThread {
            ToastUtils.show(shareInfo)
        }
    }

    override fun onCancel(platform: SlSharePlatform?) {
        val shareInfo = (platform?.platform ?: "未知平台") + " 分享取消"
        TortenorLogger.dInModule("socialshare", shareInfo)
        ThreadProxy.getInstance().runOnMainThread {
            ToastUtils.show(shareInfo)
        }
    }
}
