/*
 * Shares to WeChat Moments through one lazily created instance. share first returns error 12009 if
 * the API was not created. It then sets the timeline scene, the platform and the listener, using
 * ShareListenerImpl when none is given. After client and content-type checks (10004, 10005),
 * images and videos go to the base class.
 */
package com.tortenor.mobile.share.platform.wechat

import com.tortenor.mobile.share.ShareContentType
import com.tortenor.mobile.share.SlSharePlatform
import com.tortenor.mobile.share.listener.ShareListenerImpl
import com.tortenor.mobile.share.listener.SlShareListener
import com.tortenor.mobile.share.media.SlShareMedia
import com.tortenor.mobile.share.utils.ShareUtils
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX

class WechatMomentShare : WechatBaseShare() {
    companion object {
        private var instance: WechatMomentShare? = null

        private fun getInstance(): WechatMomentShare? {
            if (instance == null) {
                instance = WechatMomentShare()
            }
            return instance
        }

        @Synchronized
        fun get(): WechatMomentShare {
            return getInstance()!!
        }
    }

    /**
     * @param slShareMedia 待分享的消息类型
     * @param listener 事件回调
     */
    fun share(slShareMedia: SlShareMedia, listener: SlShareListener?) {
        // This check runs before the default listener is set, so a null listener gets no callback here;
        // platform still holds whatever an earlier call left.
        if (wxAPI == null) {
            listener?.onError(platform, 12009, "微信暂时不能分享，请联系客服")
            return
        }
        // The scene must be set before shareImage or shareVideo runs, because both read it into
        // req.scene; otherwise the value left by construction or an earlier call would be sent.
        mTargetScene = SendMessageToWX.Req.WXSceneTimeline // mTargetScene = 1
        platform = SlSharePlatform.WechatMoment
        this.listener = listener ?: ShareListenerImpl()

        // From here on, errors go through this.listener, so a null caller listener still gets the
        // default.
        if (!ShareUtils.isPlatformClientValid(SlSharePlatform.WechatMoment)) {
            this.listener?.onError(platform, 10004, "App未安装，或者没有授予查询设备应用列表权限。")
            return
        }

        val shareType = slShareMedia.shareContentType
        if (shareType == null) {
            this.listener?.onError(platform, 10005, "请先选择好分享模式，再进行分享。")
            return
        }

        // WEB and TEXT values, and any value matching no branch, end here with no request and no
        // callback.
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
