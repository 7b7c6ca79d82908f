/*
 * Publishes an image or a video to QQ Zone, using one lazily created instance and the Tencent
 * client held by QQShare. share() makes the same checks as QQShare and stores the listener. It
 * then sends image media to shareImage and video media to shareVideo, each of which builds a
 * publishToQzone bundle. SDK results return through qqZoneListener to the stored listener.
 * Exceptions thrown while building or publishing are reported to CrashReportManager and become
 * error 11008.
 */
package com.tortenor.mobile.share.platform.tencent

import android.os.Bundle
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.crashreport.manager.CrashReportManager
import com.tortenor.mobile.share.ShareContentType
import com.tortenor.mobile.share.SlSharePlatform
import com.tortenor.mobile.share.listener.ShareListenerImpl
import com.tortenor.mobile.share.listener.SlShareListener
import com.tortenor.mobile.share.media.SlShareMedia
import com.tortenor.mobile.share.utils.ImageUtils
import com.tortenor.mobile.share.utils.ShareUtils
import com.tortenor.mobile.share.utils.VideoUtils
import com.tencent.tauth.DefaultUiListener
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

/**
 * QQZone平台分享
 */
class QQZoneShare {
    /**
     * The value is taken from QQShare.get(), so creating this instance first creates QQShare if it
     * does not exist yet. If that client is null, every share() ends with 11008.
     */
    private var mTencent: Tencent? = QQShare.get().getTencent()


    /**
     * Replaced on each share(). The media checks and qqZoneListener read it at the moment they
     * run.
     */
    private var listener: SlShareListener? = null

    /**
     * Always QQZone. It is sent with every callback so callers can tell these results apart from
     * QQShare's, which carry QQ.
     */
    private var platform: SlSharePlatform?= SlSharePlatform.QQZone

    companion object{
        /**
         * Created on first read by this getter, as in QQShare, so the !! in get() never throws.
         */
        private var instance: QQZoneShare? = null
            get() {
                if (null == field) {
                    field = QQZoneShare()
                }
                return field
            }

        @Synchronized
        fun get(): QQZoneShare {
            return instance!!
        }
    }

    /**
     * Early errors go only to the listener argument, so with a null argument they are not
     * reported. Later callbacks use the stored ShareListenerImpl instead.
     */
    fun share(slShareMedia: SlShareMedia, listener: SlShareListener?) {
        if (mTencent==null) {
            if (listener != null) {
                listener!!.onError(
                    platform,
                    11008,
                    "QQ暂时不能分享，请联系客服"
                )
            }
            return
        }
        if (listener == null) {
            this.listener = ShareListenerImpl()
        } else {
            this.listener = listener
        }

        // Checked for the QQZone platform. On failure the result is 10004 and the SDK is never
        // called.
        val platformClient = ShareUtils.isPlatformClientValid(SlSharePlatform.QQZone)
        if (!platformClient) {
            if (listener != null) {
                listener!!.onError(
                    platform,
                    10004,
                    "App未安装，或者没有授予查询设备应用列表权限。"
                )
            }
            return
        }
        if (slShareMedia.shareContentType == null) {
            if (listener != null) {
                listener!!.onError(
                    platform,
                    10005,
                    "请先选择好分享模式，再进行分享。"
                )
            }
            return
        }
        val shareContentType = slShareMedia.shareContentType
        // Image and video are the two types this class dispatches. Each handler reads the stored
        // listener that was just set above.
        if (shareContentType != null && (shareContentType == ShareContentType.IMAGE.value)) {
            shareImage(slShareMedia)
        } else if (shareContentType != null && (shareContentType == ShareContentType.WEB.value)) {

        } else if (shareContentType != null && (shareContentType == ShareContentType.TEXT.value)) {

        } else if (shareContentType != null && (shareContentType == ShareContentType.VIDEO.value)) {
            shareVideo(slShareMedia)
        }
    }

    private fun shareImage(imageMedia: SlShareMedia) {
        // Unlike QQShare, this runs on the calling thread. Any exception is sent to the crash
        // reporter and then passed to the stored listener.
        try {
            if (!ImageUtils.checkImageMedia(imageMedia, platform, listener)) return
            // Built as an ArrayList so the cast for putStringArrayList succeeds. A path such as
            // "a.jpg" gives ["a.jpg"]. If imagePath is null, the list stays empty and is still
            // published.
            val array: MutableList<String> =
                ArrayList()
            val path = imageMedia.imagePath
            if (path != null) {
                array.add(path)
            }

            /**
             * 分享到QQ空间
             */
            val bundle2 = Bundle()
            bundle2.putInt(
                "req_type",
                3
            )
            bundle2.putStringArrayList(
                "imageUrl",
                array as ArrayList<String>?
            )
            // With ?. a null client would skip the call with no callback, but share() has already
            // ruled that out.
            mTencent?.publishToQzone(
                ContextUtils.get().activity,
                bundle2,
                qqZoneListener
            )
        } catch (e: Exception) {
            CrashReportManager.postSdkUIJavaException(
                e.message,
                e.stackTraceToString()
            )
            e.printStackTrace()
            listener?.onError(platform, 11008, "QQ暂时不能分享，请联系客服")
        }
    }


    private fun shareVideo(videoMedia: SlShareMedia) {
        try {
            // Also runs on the calling thread. checkVideoMedia receives the stored listener, so
            // its rejections reach the same callback.
            if (!VideoUtils.checkVideoMedia(videoMedia, platform, listener)) return
            var videoPath: String? = videoMedia.videoPath
            // If the check passes but videoPath is null, the method returns without notifying any
            // listener.
            if (videoPath == null) return
            val params = Bundle()
            params.putInt(
                "req_type",
                4
            )
            // The video is passed by local path under the "videoPath" key.
            params.putString("videoPath", videoPath)
            mTencent?.publishToQzone(
                ContextUtils.get().activity,
                params,
                qqZoneListener
            )
        } catch (e: Exception) {
            // As in shareImage, the exception is reported and passed to the stored listener.
            listener?.onError(platform, 11008, "QQ暂时不能分享，请联系客服")
            CrashReportManager.postSdkUIJavaException(
                e.message,
                e.stackTraceToString()
            )
            e.printStackTrace()
        }
    }

    /**
     * Forwards to the stored listener the same way as QQShare's listener. Because it uses ?., a
     * callback with no listener set is dropped instead of throwing.
     */
    private val qqZoneListener: IUiListener =
        object : DefaultUiListener() {
            override fun onWarning(code: Int) {
            }

            override fun onComplete(response: Any) {
                listener?.onComplete(platform)
            }
            override fun onError(e: UiError) {
                listener?.onError(platform, e.errorCode, e.errorMessage)
            }
            override fun onCancel() {
                listener?.onCancel(platform)
            }

        }

}
