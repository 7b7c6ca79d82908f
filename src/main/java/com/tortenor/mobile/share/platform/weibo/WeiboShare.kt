/*
 * Shares images and videos to Sina Weibo through the Weibo SDK, as one instance reached through
 * get(). Construction registers the app with the SDK, and the registration callback sets
 * isInitSuccess. share() refuses calls until that flag is set, stores the listener, checks that
 * the client is installed and a content type is chosen, then dispatches to shareImage or
 * shareVideo. Each builds a WeiboMultiMessage and hands it to the SDK with the current activity.
 * Exceptions in the builders are posted to the crash reporter and turned into error 12011 on the
 * stored listener.
 */
package com.tortenor.mobile.share.platform.weibo

import android.graphics.BitmapFactory
import android.net.Uri
import com.sina.weibo.sdk.api.ImageObject
import com.sina.weibo.sdk.api.VideoSourceObject
import com.sina.weibo.sdk.api.WeiboMultiMessage
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.openapi.IWBAPI
import com.sina.weibo.sdk.openapi.SdkListener
import com.sina.weibo.sdk.openapi.WBAPIFactory
import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonbase.utils.ManifestUtils
import com.tortenor.mobile.crashreport.manager.CrashReportManager
import com.tortenor.mobile.share.ShareContentType
import com.tortenor.mobile.share.SlSharePlatform
import com.tortenor.mobile.share.listener.ShareListenerImpl
import com.tortenor.mobile.share.listener.SlShareListener
import com.tortenor.mobile.share.media.SlShareMedia
import com.tortenor.mobile.share.utils.ImageUtils
import com.tortenor.mobile.share.utils.ShareUtils
import com.tortenor.mobile.share.utils.VideoUtils
import java.io.File

class WeiboShare() {//微博分享

    /**
     * Set to SinaWeibo during init and never changed; the private builders dereference it with !!.
     */
    private var platform: SlSharePlatform? = null
    /**
     * Holds the listener from the last accepted share() call; shareImage and shareVideo report
     * only through this field, so share() must assign it before dispatching.
     */
    private var listener: SlShareListener? = null

    /**
     * Stays false until onInitSuccess runs, and share() refuses every call with code 13010 while
     * it is false.
     */
    private var isInitSuccess: Boolean = false

    private var mWBAPI: IWBAPI? = null

    init {

        // Requires ContextUtils to already hold a context; otherwise the !! throws while the
        // singleton is first being built.
        val appContext = ContextUtils.get().getContext()!!

        platform = SlSharePlatform.SinaWeibo

        // The key is read as integer meta-data and turned back into text for AuthInfo, so a stored
        // 12345 becomes "12345".
        val appKey = ManifestUtils.getInt(
            appContext,
            "tortenor_weibo_appKey"
        ).toString()

        val authInfo = AuthInfo(appContext, appKey, null, null)

        mWBAPI = WBAPIFactory.createWBAPI(appContext)

        mWBAPI?.setLoggerEnable(true)

        // Only the init flag and a log line depend on the outcome; construction returns without
        // waiting for either callback.
        mWBAPI!!.registerApp(appContext, authInfo, object : SdkListener {
            override fun onInitSuccess() {
                isInitSuccess = true

                TortenorLogger.dInModule(
                    "socialshare",
                    "微博SDK初始化成功"
                )
            }

            override fun onInitFailure(e: Exception) {
                isInitSuccess = false

                TortenorLogger.dInModule(
                    "socialshare",
                    "微博SDK初始化失败，原因：${e.message}"
                )
            }

        })
    }

    /**
     * Returns the SDK handle created in init, which is non-null once construction completed,
     * because the !! in init would have thrown otherwise.
     */
    fun getWBAPI(): IWBAPI? {
        return mWBAPI
    }


    fun share(slShareMedia: SlShareMedia, listener: SlShareListener?) {

        // Without a listener argument, a throwaway ShareListenerImpl receives this error, and the
        // stored listener field is left unchanged.
        if (!isInitSuccess) {
            (listener ?: ShareListenerImpl()).onError(
                platform,
                13010,
                "微博暂时不能分享，请联系客服"
            )

            return
        }

        // After this the field is never null, which the listener!! calls in the builders rely on.
        if (listener == null) {
            this.listener = ShareListenerImpl()
        } else {
            this.listener = listener
        }

        // This rejection and the next one notify the listener argument, not the field, so a null
        // argument gets no callback here.
        if (!ShareUtils.isPlatformClientValid(
                SlSharePlatform.SinaWeibo
            )
        ) {
            listener?.onError(
                platform,
                10004,
                "App未安装，或者没有授予查询设备应用列表权限。"
            )

            return
        }

        if (slShareMedia.getShareContentType() == null) {
            listener?.onError(
                platform,
                10005,
                "请先选择好分享模式，再进行分享。"
            )

            return
        }

        // The stored content type is compared with each enum's value; only IMAGE and VIDEO reach a
        // builder.
        when (slShareMedia.getShareContentType()) {
            ShareContentType.IMAGE.value -> {
                shareImage(slShareMedia)
            }

            ShareContentType.VIDEO.value -> {
                shareVideo(slShareMedia)
            }

            ShareContentType.WEB.value -> {
            }

            ShareContentType.TEXT.value -> {
            }
        }
    }

    /**
     *
     * 微博分享图片
     *
     */
    private fun shareImage(imageMedia: SlShareMedia) {

        try {
            //检查分享的媒体
            if (!ImageUtils.checkImageMedia(imageMedia, platform!!, listener!!)) {
                return
            }

            val path = imageMedia.getImagePath()

            val multiMessage = WeiboMultiMessage()//初始化微博的分享消息

            val imageObject = ImageObject()

            // The file is decoded in full before its size is checked, so large images are decoded
            // and then compressed.
            val imageData = BitmapFactory.decodeFile(path)

            with(File(path!!)) {
                // The limit is 2 * 1024 * 1024 = 2,097,152 bytes: a 3 MB file goes through
                // compressImage, while a 1.5 MB file is shared as decoded.
                if (this.length() > 2 * 1024 * 1024) {
                    //图片超过2M时先压缩
                    val bmp = ImageUtils.compressImage(imageData)

                    // A null result from compression ends the share with error 12011 and nothing
                    // is sent to the SDK.
                    if (bmp == null) {
                        //压缩失败
                        listener!!.onError(
                            platform,
                            12011,
                            "微信分享失败，请联系客服"
                        )
                        return
                    }
                    imageObject.setImageData(bmp)
                } else {
                    imageObject.setImageData(imageData)
                }

            }

            multiMessage.imageObject = imageObject


            // The share outcome is not routed to the listener here; only failures before or during
            // this call reach it, through the catch.
            mWBAPI!!.shareMessage(
                ContextUtils.get().getActivity(),
                multiMessage,
                true
            )
        } catch (e: Exception) {
            //上报异常
            CrashReportManager.postSdkUIJavaException(
                e.message,
                e.stackTraceToString()
            )

            // Any exception above, including a null path hitting path!!, is reported and becomes
            // error 12011.
            listener!!.onError(
                platform,
                12011,
                "微信分享失败，请联系客服"
            )
        }
    }

    /**
     *
     * 微博分享视频
     *
     */
    private fun shareVideo(videoMedia: SlShareMedia) {

        try {
            //检查分享的媒体
            if (!VideoUtils.checkVideoMedia(videoMedia, platform, listener)) {
                return
            }

            // A null video path ends the share silently, with no listener callback.
            val videoPath = videoMedia.getVideoPath() ?: return

            val multiMessage = WeiboMultiMessage()//初始化微博的分享消息

            val videoObject = VideoSourceObject()

            videoObject.videoPath = Uri.fromFile(File(videoPath))

            multiMessage.videoSourceObject = videoObject


            mWBAPI!!.shareMessage(
                ContextUtils.get().getActivity(),
                multiMessage,
                true
            )

        } catch (e: Exception) {
            //上报异常
            CrashReportManager.postSdkUIJavaException(
                e.message,
                e.stackTraceToString()
            )

            listener!!.onError(
                platform,
                12011,
                "微信分享失败，请联系客服"
            )
        }
    }

    companion object {

        /**
         * The getter creates the instance on first read, so it never returns null.
         */
        private var instance: WeiboShare? = null
            get() {
                if (field == null) {
                    field = WeiboShare()
                }
                return field
            }

        /**
         * Synchronizing get() keeps two threads from both constructing, and so registering, the
         * SDK.
         */
        @Synchronized
        fun get(): WeiboShare {
            return instance!!
        }
    }
}
