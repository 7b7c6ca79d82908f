/*
 * Dispatches a share request to a per-platform share helper and sends the results back to the
 * caller. doShare stores the caller's listener and the chosen platform, then picks a helper by
 * platform. onActivityResult later uses that stored platform to pass the returned Intent to the
 * Weibo or Tencent SDK, whose callbacks report to the stored listener. So doShare must run before
 * onActivityResult, and each doShare replaces the listener and platform from the previous one.
 * Weibo is set up and used only on the three ARM ABIs checked; on any other device it gets an
 * error callback instead.
 */
package com.tortenor.mobile.share

import android.content.Intent
import android.os.Build
import com.sina.weibo.sdk.share.WbShareCallback
import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonbase.utils.ManifestUtils
import com.tortenor.mobile.commonsdk.setting.BaseSdkLocalConfig
import com.tortenor.mobile.crashreport.manager.CrashReportManager
import com.tortenor.mobile.share.listener.SlShareListener
import com.tortenor.mobile.share.media.SlShareMedia
import com.tortenor.mobile.share.platform.bytedance.DouYinIMShare
import com.tortenor.mobile.share.platform.bytedance.DouYinShare
import com.tortenor.mobile.share.platform.tencent.QQShare
import com.tortenor.mobile.share.platform.tencent.QQZoneShare
import com.tortenor.mobile.share.platform.wechat.WechatBaseShare
import com.tortenor.mobile.share.platform.wechat.WechatFriendShare
import com.tortenor.mobile.share.platform.wechat.WechatMomentShare
import com.tortenor.mobile.share.platform.weibo.WeiboShare
import com.tortenor.mobile.share.platform.xhs.XhsShare
import com.tencent.tauth.DefaultUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

class XfShareSdkManager private constructor() {
    companion object {
        private var instance: XfShareSdkManager? = null

        private fun getInstance(): XfShareSdkManager? {
            if (instance == null)
                instance = XfShareSdkManager()

            return instance
        }

        /**
         * getInstance is private and reached only from here, so lazy creation runs under the
         * companion lock; the !! never fails, because getInstance assigns instance before
         * returning it.
         */
        @Synchronized
        fun get(): XfShareSdkManager = getInstance()!!
    }

    /**
     * Set by doShare and read by the SDK callbacks and onActivityResult, so only one pending share
     * is tracked at a time.
     */
    private var listener: SlShareListener? = null
    private var platform: SlSharePlatform? = null

    /**
     * Read once when the instance is built and used by both Weibo ABI checks.
     */
    private val ABI = Build.CPU_ABI

    /**
     * Calling get() on each helper forces it to be created up front; Weibo is skipped on non-ARM
     * ABIs, which matches the check in weiboSocialShare.
     */
    fun initShareSdk() {
        if (AbiEnum.ARMABI.value == ABI || AbiEnum.ARMABI_V7A.value == ABI || AbiEnum.ARM64_V8A.value == ABI) {
            WeiboShare.get()
        }

        QQShare.get()
        WechatBaseShare.get()
        XhsShare.get()
    }

    /**
     * 调用分享方法类
     */
    fun doShare(platform: SlSharePlatform, slShareMedia: SlShareMedia, listener: SlShareListener) {
        this.listener = listener
        this.platform = platform
        // Platforms with no branch here do nothing and never call the listener.
        when (platform) {
            //微博分享
            SlSharePlatform.SinaWeibo -> weiboSocialShare(slShareMedia, listener)
            //QQ分享
            SlSharePlatform.QQ -> qqSocialShare(slShareMedia, listener)
            //Qzone分享
            SlSharePlatform.QQZone -> qqzoneSocialShare(slShareMedia, listener)
            //微信好友分享
            SlSharePlatform.WechatFriend -> wechatFriendShare(slShareMedia, listener)
            //微信朋友圈分享
            SlSharePlatform.WechatMoment -> wechatMomentSocialShare(slShareMedia, listener)
            //抖音
            SlSharePlatform.DouYin -> douYinSocialShare(slShareMedia, listener)
            //抖音IM分享
            SlSharePlatform.DouYinIM -> douYinIMSocialShare(slShareMedia, listener)
            //小红书分享
            SlSharePlatform.Xhs -> xhsSocialShare(slShareMedia, listener)
            else -> {}
        }
    }

    /**
     * 微信朋友圈分享实现
     */
    fun wechatMomentSocialShare(slShareMedia: SlShareMedia, shareListener: SlShareListener?) {
        WechatMomentShare.get().share(slShareMedia, shareListener)
    }

    /**
     * 微信好友的分享实现
     */
    fun wechatFriendShare(slShareMedia: SlShareMedia, shareListener: SlShareListener?) {
        WechatFriendShare.get().share(slShareMedia, shareListener)
    }


    /**
     * 微博分享实现
     */
    fun weiboSocialShare(slShareMedia: SlShareMedia, shareListener: SlShareListener?) {
        if (AbiEnum.ARMABI.value == ABI || AbiEnum.ARMABI_V7A.value == ABI || AbiEnum.ARM64_V8A.value == ABI) {
            WeiboShare.get().share(slShareMedia, shareListener)
        } else {
            // Reports the platform field set by the last doShare, which is still null if this
            // method is called without doShare first.
            shareListener?.onError(platform, 13012, "微博暂不支持该机型分享")
        }
    }

    /**
     * QQ分享
     */
    fun qqSocialShare(slShareMedia: SlShareMedia, shareListener: SlShareListener?) {
        QQShare.get().share(slShareMedia, shareListener)
    }

    /**
     * Qzone分享
     */
    fun qqzoneSocialShare(slShareMedia: SlShareMedia, shareListener: SlShareListener?) {
        QQZoneShare.get().share(slShareMedia, shareListener)
    }

    /**
     * 抖音平台分享
     */
    fun douYinSocialShare(slShareMedia: SlShareMedia, shareListener: SlShareListener?) {
        DouYinShare.share(slShareMedia, shareListener)
    }

    /**
     * 抖音IM发送实现
     */
    fun douYinIMSocialShare(slShareMedia: SlShareMedia, shareListener: SlShareListener?) {
        DouYinIMShare.share(slShareMedia, shareListener)
    }

    /**
     * 小红书分享
     */
    fun xhsSocialShare(slShareMedia: SlShareMedia, shareListener: SlShareListener?) {
        XhsShare.get().share(slShareMedia, shareListener)
    }

    //QQ分享监听
    private val qqListener = object : DefaultUiListener() {
        // Forwards Tencent results to the listener stored by doShare, tagged with the stored
        // platform; warnings are only logged.
        override fun onComplete(response: Any) {
            this@XfShareSdkManager.listener?.onComplete(platform)
        }

        override fun onError(e: UiError) {
            this@XfShareSdkManager.listener?.onError(platform, e.errorCode, e.errorMessage)
        }

        override fun onCancel() {
            this@XfShareSdkManager.listener?.onCancel(platform)
        }

        override fun onWarning(code: Int) {
            TortenorLogger.d("doShare onWarning code：$code")
        }
    }

    //微博分享监听，回调后重新拉起游戏主Activity
    private val weiboListener = object : WbShareCallback {
        // Every Weibo outcome is reported first and then calls restartActivity, which returns at
        // once unless the channel and model match.
        override fun onComplete() {
            this@XfShareSdkManager.listener?.onComplete(platform)
            restartActivity()
        }

        override fun onError(e: com.sina.weibo.sdk.common.UiError) {
            this@XfShareSdkManager.listener?.onError(platform, e.errorCode, e.errorMessage)
            restartActivity()
        }

        override fun onCancel() {
            this@XfShareSdkManager.listener?.onCancel(platform)
            restartActivity()
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        TortenorLogger.d("doShare onActivityResult requestCode : $requestCode,resultCode : $resultCode,data:$data")
        // Routes by the stored platform, not by requestCode; for other platforms the Intent is
        // only logged, and for Weibo nothing runs if getWBAPI returns null.
        when (platform) {
            //微博分享
            SlSharePlatform.SinaWeibo -> WeiboShare.get().getWBAPI()?.doResultIntent(data, weiboListener)
            //QQ分享
            SlSharePlatform.QQ -> Tencent.onActivityResultData(requestCode, resultCode, data, qqListener)
            //Qzone分享
            SlSharePlatform.QQZone -> Tencent.onActivityResultData(requestCode, resultCode, data, qqListener)
            else -> {}
        }
    }

    //渠道100的指定机型上手动重新启动游戏主Activity
    private fun restartActivity() {
        // Both the channel and the model must match; any other combination returns without doing
        // anything.
        if (BaseSdkLocalConfig.get().channelId != "100" || Build.MODEL != "M2012K11AC")
            return
        try {
            // The class name comes from the manifest value under this key; a missing context or an
            // unknown class throws here and is caught below.
            val clazz = Class.forName(ManifestUtils.getString(ContextUtils.get().context!!, "tortenor_main_activity"))
            val intent = Intent(ContextUtils.get().context, clazz)
            // If there is no current activity, nothing starts and no error is raised.
            ContextUtils.get().activity?.startActivity(intent)
        }catch (e: Exception) {
            // Failures are sent to crash reporting and printed, not rethrown, so the share
            // callback still completes.
            CrashReportManager.postSdkUIJavaException(e.message,e.stackTraceToString())
            e.printStackTrace()
        }
    }
}
