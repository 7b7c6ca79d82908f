/*
 * Shares to a WeChat chat session through one lazily created instance. share sets the session
 * scene, the platform and the listener, using ShareListenerImpl when none is given. It stops with
 * error 10004 if the client check fails and with 10005 if no content type is set, then passes
 * images and videos to the base class.
 */
package com.tortenor.mobile.share.platform.wechat

import com.tortenor.mobile.share.ShareContentType
import com.tortenor.mobile.share.SlSharePlatform
import com.tortenor.mobile.share.listener.ShareListenerImpl
import com.tortenor.mobile.share.listener.SlShareListener
import com.tortenor.mobile.share.media.SlShareMedia
import com.tortenor.mobile.share.utils.ShareUtils
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX

class WechatFriendShare : WechatBaseShare() {
    companion object {
        private var instance: WechatFriendShare? = null

        private fun getInstance(): WechatFriendShare? {
            if (instance == null) {
                instance = WechatFriendShare()
            }
            return instance
        }

        @Synchronized
        fun get(): WechatFriendShare {
            return getInstance()!!
        }
    }

    /**
     * @param slShareMedia 去分享的消息，分享的类型等
     * @param listener 分享的回调函数
     */
    fun share(slShareMedia: SlShareMedia, listener: SlShareListener?) {
        mTargetScene = SendMessageToWX.Req.WXSceneSession // mTargetScene = 0
        platform = SlSharePlatform.WechatFriend
        this.listener = listener ?: ShareListenerImpl()

        // The listener is set before this check, so when the caller passes null the error still
        // reaches the default ShareListenerImpl.
        if (!ShareUtils.isPlatformClientValid(SlSharePlatform.WechatFriend)) {
            this.listener?.onError(platform, 10004, "App未安装，或者没有授予查询设备应用列表权限。")
            return
        }

        val shareType = slShareMedia.shareContentType
        if (shareType == null) {
            this.listener?.onError(platform, 10005, "请先选择好分享模式，再进行分享。")
            return
        }
        // WEB and TEXT values, and any value matching no branch, finish without sending anything
        // or calling the listener.
        when (shareType) {
            ShareContentType.IMAGE.value -> {
                shareImage(slShareMedia)
            }

            // 网页和文本分享不做处理
            ShareContentType.WEB.value, ShareContentType.TEXT.value -> {
            }

            ShareContentType.VIDEO.value -> {
                shareVideo(slShareMedia)
            }
        }
    }
}
