/*
 * Shares image and video notes to Xiaohongshu through its share SDK, as one instance reached
 * through get(). Construction registers the app and, only if registration succeeds, sets isInit
 * and installs one global result callback. share() checks init, client presence, content type and
 * the client's support for note sharing, then stores the listener and dispatches to shareImage or
 * shareVideo. These build an XhsNote and keep the session id returned by shareNote. Results arrive
 * later through the global callback, which reports to whichever listener is stored then and clears
 * shareSessionId.
 */
package com.tortenor.mobile.share.platform.xhs

import android.app.Activity
import com.tortenor.mobile.commonbase.logcat.TortenorLogger
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonbase.utils.ManifestUtils
import com.tortenor.mobile.commonsdk.setting.BaseSdkLocalConfig
import com.tortenor.mobile.crashreport.manager.CrashReportManager
import com.tortenor.mobile.share.ShareContentType
import com.tortenor.mobile.share.SlSharePlatform
import com.tortenor.mobile.share.listener.ShareListenerImpl
import com.tortenor.mobile.share.listener.SlShareListener
import com.tortenor.mobile.share.media.SlShareMedia
import com.tortenor.mobile.share.utils.ImageUtils
import com.tortenor.mobile.share.utils.ShareUtils
import com.tortenor.mobile.share.utils.VideoUtils
import com.xingin.xhssharesdk.XhsShareSdkTools
import com.xingin.xhssharesdk.callback.XhsShareCallback
import com.xingin.xhssharesdk.callback.XhsShareRegisterCallback
import com.xingin.xhssharesdk.core.XhsShareSdk
import com.xingin.xhssharesdk.model.config.XhsShareGlobalConfig
import com.xingin.xhssharesdk.model.other.VersionCheckResult
import com.xingin.xhssharesdk.model.sharedata.XhsImageInfo
import com.xingin.xhssharesdk.model.sharedata.XhsImageResourceBean
import com.xingin.xhssharesdk.model.sharedata.XhsNote
import com.xingin.xhssharesdk.model.sharedata.XhsVideoInfo
import com.xingin.xhssharesdk.model.sharedata.XhsVideoResourceBean

class XhsShare() {

    /**
     * Session id returned by the most recent shareNote; callbacks compare it only to decide
     * whether to log, then reset it to null.
     */
    var shareSessionId:String?=null
    /**
     * Written by share() after its checks pass and read by the global callback for every result.
     */
    var listener: SlShareListener?=null
    private var platform: SlSharePlatform = SlSharePlatform.Xhs
    /**
     * Set by the registration callback; while false, share() answers every call with code 25001.
     */
    private var isInit =false
    init {
        // Requires ContextUtils to already hold a context, or the !! throws during the first
        // get().
        val appCtx =  ContextUtils.get().getContext()!!
        val appId: String = ManifestUtils.getString(appCtx, "tortenor_xhs_appKey")

        // Logging follows the local SDK config, the FileProvider authority is the package name
        // plus ".fileprovider" (e.g. com.example.app.fileprovider), and the cache directory under
        // cacheDir is cleared after each share.
        val config = XhsShareGlobalConfig()
            .setEnableLog(BaseSdkLocalConfig.get().isLog())
            .setFileProviderAuthority(appCtx.packageName + ".fileprovider")
            .setCacheDirPath(appCtx.cacheDir.absolutePath + "/xhs_share_cache_dir")
            .setClearCacheWhenShareComplete(true)

        XhsShareSdk.registerApp(appCtx, appId, config, object : XhsShareRegisterCallback {
            override fun onSuccess() {
                TortenorLogger.d("小红书注册成功")
                isInit = true
                // This callback exists only after a successful registration, so with a failed
                // registration no share results are delivered anywhere.
                XhsShareSdk.setShareCallback(object : XhsShareCallback {
                    @Deprecated(message = "Deprecated in Java")
                    override fun onError(
                        sessionId: String,
                        errorCode: Int,
                        errorMessage: String,
                        error: Throwable?
                    ) {

                    }
                    // onComplete goes to the stored listener whatever the session id; the id
                    // comparison only gates the log line.
                    override fun onSuccess(sessionId: String?) {
                        if(sessionId==shareSessionId) {
                            TortenorLogger.d("小红书分享成功")
                        }

                        listener?.onComplete(platform)
                        shareSessionId=null
                    }

                    //新的错误回调
                    override fun onError2(
                        sessionId: String,
                        newErrorCode: Int,
                        oldErrorCode: Int,
                        errorMessage: String,
                        error: Throwable?
                    ) {
                        if(sessionId==shareSessionId) {
                            TortenorLogger.d("小红书分享失败，$sessionId $newErrorCode $oldErrorCode $errorMessage $error")
                        }

                        // The two listed codes both become onCancel; every other code goes to
                        // onError with the SDK's new code and message.
                        when (newErrorCode) {
                            -20400004 -> {
                                //用户在小红书取消分享
                                listener?.onCancel(platform)
                            }
                            -20400003 -> {
                                listener?.onCancel(platform)
                            }
                            else -> {
                                listener?.onError(platform,newErrorCode,errorMessage)
                            }
                        }
                        shareSessionId=null
                    }
                })
            }

            // Registration failure only logs and leaves isInit false.
            override fun onError(errorCode: Int, errorMessage: String, exception: Exception?) {
                isInit = false
                TortenorLogger.d("小红书注册失败, errorCode: $errorCode errorMessage: $errorMessage exception: $exception\"")

            }
        })

    }

    fun share(slShareMedia: SlShareMedia,listener: SlShareListener?){
        try{
            // This local shadows the parameter and is never null, so the !! calls below cannot
            // throw.
            val listener = listener ?: ShareListenerImpl()

            if (!isInit) {
                listener!!.onError(
                    platform,
                    25001,
                    "小红书暂时不能分享，请联系客服"
                )

                return
            }

            if (!ShareUtils.isPlatformClientValid(platform)) {
                listener!!.onError(
                    platform,
                    10004,
                    "App未安装，或者没有授予查询设备应用列表权限。"
                )

                return
            }

            if (slShareMedia.getShareContentType() == null) {
                listener!!.onError(
                    platform,
                    10005,
                    "请先选择好分享模式，再进行分享。"
                )

                return
            }

            // A nonzero check code is passed to the listener unchanged as the error code, along
            // with the SDK's message.
            val isSupportShareNote: VersionCheckResult = XhsShareSdkTools.isSupportShareNote(ContextUtils.get().getActivity())

            //检查是否支持分享笔记
            if (isSupportShareNote.checkResultCode != 0){
                listener!!.onError(
                    platform,
                    isSupportShareNote.checkResultCode,
                    isSupportShareNote.errorMessage
                )
                return
            }

            // The field changes only after every check passes, so a rejected call does not
            // redirect results of a share already in progress.
            this.listener = listener ?: ShareListenerImpl()

            when (slShareMedia.getShareContentType()) {
                ShareContentType.IMAGE.value -> {
                    shareImage(slShareMedia)
                }

                ShareContentType.VIDEO.value -> {
                    shareVideo(slShareMedia);
                }

                ShareContentType.WEB.value -> {

                }

                ShareContentType.TEXT.value -> {

                }
            }

        }catch (e:Exception){
            // Exceptions here, including ones from the builders' media checks, go to the crash
            // reporter and the log but produce no listener callback.
            CrashReportManager.postOtherJavaException(
                e.message,
                e.stackTraceToString()
            )
            e.printStackTrace()
        }
    }

    private fun shareImage(media: SlShareMedia){
        // This check sits outside the try, so its exceptions reach share()'s catch; listener!!
        // relies on share() having set the field.
        if (!ImageUtils.checkImageMedia(media, platform, listener!!)) {
            return
        }

        try {
            val activity: Activity? = ContextUtils.get().getActivity()

            val shareNote = XhsNote()
            shareNote.setImageInfo(
                XhsImageInfo(
                    listOf(
                        XhsImageResourceBean.fromUrl(media.getImagePath().toString())
                    )
                )
            )
            // Each share overwrites the session id; success or failure is reported later by the
            // global callback, not here.
            shareSessionId = XhsShareSdk.shareNote(activity, shareNote)
        } catch (e: Exception) {

            CrashReportManager.postSdkUIJavaException(
                e.message,
                e.stackTraceToString()
            )

            listener?.onError(platform, 25002, "小红书分享失败，请联系客服")
        }

    }

    private fun shareVideo(media: SlShareMedia){
        try {
            if (!VideoUtils.checkVideoMedia(media, platform, listener)) {
                return
            }

            // A null video path ends the share with no listener callback.
            if (media.getVideoPath() == null) {
                return
            }

            val activity: Activity? = ContextUtils.get().getActivity()
            val xhsNote = XhsNote()
            // The video note pairs the video path with the media's image path as a second
            // resource.
            xhsNote.setVideoInfo(
                XhsVideoInfo(
                    XhsVideoResourceBean.fromUrl(media.getVideoPath().toString()),
                    XhsImageResourceBean.fromUrl(media.getImagePath().toString())
                )
            )
            // As with images, the returned session id only gates the callback's log lines.
            shareSessionId = XhsShareSdk.shareNote(activity, xhsNote);

        }catch (e:Exception){
            CrashReportManager.postSdkUIJavaException(
                e.message,
                e.stackTraceToString()
            )

            listener?.onError(
                platform,
                25002,
                "小红书分享失败，请联系客服"
            )
        }
    }



    companion object {

        /**
         * The getter creates the instance on first read, so get() never sees null.
         */
        private var instance: XhsShare? = null
            get() {
                if (field == null) {
                    field = XhsShare()
                }
                return field
            }

        /**
         * Synchronizing get() keeps concurrent first calls from registering the SDK twice.
         */
        @Synchronized
        fun get(): XhsShare {
            return instance!!
        }
    }
}
