/*
 * Builds WeChat share requests for local images and videos and sends them through one IWXAPI held
 * by each instance. Construction reads the app id from the manifest, creates and registers the
 * API, and registers it again whenever WeChat's refresh broadcast arrives. Subclasses set
 * platform, listener and mTargetScene, then call shareImage or shareVideo. These read those
 * fields, pick either a FileProvider content URI or the raw file path, attach a 150x150 thumbnail
 * and send the request. Exceptions go to CrashReportManager and reach the listener as error 12011.
 */
package com.tortenor.mobile.share.platform.wechat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import androidx.core.content.FileProvider

import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonbase.utils.ManifestUtils
import com.tortenor.mobile.crashreport.manager.CrashReportManager
import com.tortenor.mobile.share.SlSharePlatform
import com.tortenor.mobile.share.listener.SlShareListener
import com.tortenor.mobile.share.media.SlShareMedia
import com.tortenor.mobile.share.utils.ImageUtils
import com.tortenor.mobile.share.utils.ShareUtils
import com.tortenor.mobile.share.utils.VideoUtils
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXFileObject
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXVideoFileObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.io.File

open class WechatBaseShare {
    /**
     * Thumbnails are scaled to this width and height whatever the source aspect ratio, so a
     * 1920x1080 image becomes 150x150.
     */
    private val THUMB_SIZE: Int = 150
    var wxAPI: IWXAPI?
    var listener: SlShareListener? = null
    var platform: SlSharePlatform? = null
    /**
     * Scene written into every request; it starts at 0, the value WechatFriendShare writes, so
     * WechatMomentShare must set its own scene before sending.
     */
    var mTargetScene = 0

    companion object {
        private var instance: WechatBaseShare? = null

        /**
         * Lazily creates a plain WechatBaseShare; subclass companions keep their own separate
         * instances, so this object is never the same as a subclass singleton.
         */
        private fun getInstance(): WechatBaseShare? {
            if (instance == null) {
                instance = WechatBaseShare()
            }
            return instance
        }

        /**
         * Synchronized on the companion, so two threads cannot both create the instance through
         * get; the !! cannot fail because getInstance has just assigned it.
         */
        @Synchronized
        fun get(): WechatBaseShare {
            return getInstance()!!
        }
    }

    init {
        // The !! throws if ContextUtils holds no context yet, so ContextUtils must be set up
        // before the first instance is created.
        val context = ContextUtils.get()?.context!!
        val appId = ManifestUtils.getString(context, "tortenor_wechat_appId")
        // The third argument asks the SDK to check the app signature.
        wxAPI = WXAPIFactory.createWXAPI(context, appId, true)
        wxAPI?.registerApp(appId)

        // registerApp runs at start and again whenever WeChat sends this refresh broadcast.
        context.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // 将该app注册到微信
                wxAPI?.registerApp(appId)
            }
        }, IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"))
    }

    /**
     * 分享图片
     *
     * @param imageMedia  分享的图片
     */
    protected fun shareImage(imageMedia: SlShareMedia) {
        // Copies this object's platform and listener onto the base companion instance, creating it
        // (and running its init) on first use; the request below still uses this object's own
        // fields.
        getInstance()?.platform = platform
        getInstance()?.listener = listener
        // The !! requires platform and listener to be set before the call, which both subclass
        // share methods do first.
        if (!ImageUtils.checkImageMedia(imageMedia, platform!!, listener!!)) {
            return
        }
        try {
            val file = File(imageMedia.imagePath.toString())

            // 初始化一个WXImageObject对象，填写图片本地路径
            val imageObject = WXImageObject()
            // A content URI is used only when the installed WeChat supports one and Android is N
            // or later; otherwise WeChat gets the plain path.
            if (checkVersionValid() && checkAndroidNotBelowN()) {
                imageObject.imagePath = getFileUri(file)
            }
            else
            {
                imageObject.imagePath = imageMedia.imagePath.toString()
            }

            // 初始化一个WXMediaMessage对象
            val msg = WXMediaMessage()
            msg.mediaObject = imageObject

            // 设置消息为压缩之后的图片
            val bmp = BitmapFactory.decodeFile(imageMedia.imagePath)
            // decodeFile returns null for a missing or unreadable file; createScaledBitmap then
            // throws, and the catch below reports error 12011.
            val thumbBmp =
                Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true)
            // createScaledBitmap may return its source when the size already matches, so the
            // source is recycled only if it is a different object from the thumbnail.
            if (thumbBmp != bmp) bmp.recycle()
            msg.thumbData = ShareUtils.bmpToByteArray(thumbBmp, true)

            // 构造一个Req
            val req = SendMessageToWX.Req()
            req.transaction = ShareUtils.buildTransaction("img") // transaction字段用于唯一标识一个请求
            req.message = msg
            req.scene = mTargetScene // 设置分享场景
            // 调用api接口，发送数据到微信
            wxAPI?.sendReq(req)
        } catch (e: Exception) {
            // Failures in file, bitmap or URI handling all end here and are reported twice: to
            // crash reporting and to the listener as 12011.
            CrashReportManager.postSdkUIJavaException(e.message, e.stackTraceToString())
            listener?.onError(platform, 12011, "微信分享失败，请联系客服")
        }
    }

    /**
     * The authority is the package name plus ".fileprovider" and must match a provider declared in
     * the manifest. Read access is granted to WeChat's package so it can open the URI. A file
     * outside the provider's paths makes getUriForFile throw, which the caller's catch turns into
     * 12011.
     */
    private fun getFileUri(file: File): String {
        val context = ContextUtils.get()?.context
        val fileUri = FileProvider.getUriForFile(context!!, ContextUtils.get()?.context?.packageName + ".fileprovider", file)
        ContextUtils.get()?.context?.grantUriPermission("com.tencent.mm", fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return fileUri.toString()
    }

    // 微信版本是否支持通过FileProvider的content uri分享
    private fun checkVersionValid() : Boolean
    {
        // The !! throws if wxAPI is null; otherwise the installed WeChat's reported API level is
        // compared against a fixed threshold.
        return wxAPI?.wxAppSupportAPI!! >= 0x27000D00
    }

    private fun checkAndroidNotBelowN(): Boolean
    {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N
    }

    /**
     * 分享视频
     *
     * @param videoMedia 待分享的视频
     */
    protected fun shareVideo(videoMedia: SlShareMedia) {
        getInstance()?.platform = platform
        getInstance()?.listener = listener
        try {
            // Unlike shareImage, this call passes platform and listener as nullable values.
            if (!VideoUtils.checkVideoMedia(videoMedia, platform, listener)) {
                return
            }
            // A null path returns without any listener callback.
            if (videoMedia.videoPath == null) {
                return
            }
            val videoObj: WXMediaMessage.IMediaObject
            val videoUrl =
                if (checkVersionValid() && checkAndroidNotBelowN()) getFileUri(File(videoMedia.videoPath!!)) else videoMedia.videoPath!!
            // Moments get a video-file object and friends get a generic file object; any other
            // platform returns with no request and no callback.
            when (platform) {
                SlSharePlatform.WechatMoment -> {
                    videoObj = WXVideoFileObject()
                    videoObj.filePath = videoUrl
                }
                SlSharePlatform.WechatFriend -> {
                    videoObj = WXFileObject()
                    videoObj.filePath = videoUrl
                }
                else -> return
            }
            val wxMediaMessage = WXMediaMessage(videoObj)

            // 设置消息为压缩之后的图片
            val bmp: Bitmap? = BitmapFactory.decodeFile(videoMedia.imagePath)
            if (bmp != null) {
                val thumbBmp =
                    Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true)
                if (thumbBmp != bmp) bmp.recycle()
                wxMediaMessage.thumbData = ShareUtils.bmpToByteArray(thumbBmp, true)
            }
            wxMediaMessage.title = videoMedia.title
            val req = SendMessageToWX.Req()
            req.transaction = ShareUtils.buildTransaction("video")
            req.message = wxMediaMessage
            req.scene = mTargetScene
            wxAPI?.sendReq(req)
        } catch (e: Exception) {
            CrashReportManager.postSdkUIJavaException(e.message, e.stackTraceToString())
            listener?.onError(
                platform,
                12011,
                "微信分享失败，请联系客服"
            )
        }
    }
}
