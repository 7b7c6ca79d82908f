/*
 * Shares images to QQ through the Tencent SDK, using one lazily created instance. Construction
 * builds the Tencent client from a manifest app id and a file provider authority. share() checks
 * the client, the installed app and the content type, stores the listener, and passes image media
 * to shareImage. The SDK result then comes back through qqListener to that stored listener.
 */
package com.tortenor.mobile.share.platform.tencent

import android.os.Bundle
import com.tortenor.mobile.commonbase.thread.ThreadProxy
import com.tortenor.mobile.commonbase.utils.ContextUtils
import com.tortenor.mobile.commonbase.utils.ManifestUtils
import com.tortenor.mobile.share.ShareContentType
import com.tortenor.mobile.share.SlSharePlatform
import com.tortenor.mobile.share.listener.ShareListenerImpl
import com.tortenor.mobile.share.listener.SlShareListener
import com.tortenor.mobile.share.media.SlShareMedia
import com.tortenor.mobile.share.utils.ImageUtils
import com.tortenor.mobile.share.utils.ShareUtils
import com.tencent.tauth.DefaultUiListener
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

/**
 * QQ平台分享
 */
class QQShare {

    /**
     * Null only if Tencent.createInstance returned null, in which case share() reports 11008 and
     * stops. getTencent() hands the same client to QQZoneShare.
     */
    private var mTencent: Tencent? = null


    /**
     * qqListener reads this at callback time, and every share() call replaces it. A result from an
     * earlier share that arrives late therefore goes to the latest caller's listener.
     */
    private var listener: SlShareListener? = null

    private var platform: SlSharePlatform? = null


    companion object {
        /**
         * The custom getter creates the instance on first read, so the !! in get() cannot throw.
         * Construction needs ContextUtils to already hold a context, or the !! in init throws.
         */
        private var instance: QQShare? = null
            get() {
                if (null == field) {
                    field = QQShare()
                }
                return field
            }

        @Synchronized
        fun get(): QQShare {
            return instance!!
        }
    }

    init {
        val context = ContextUtils.get().context!!
        platform = SlSharePlatform.QQ
        // The id comes from ManifestUtils.getInt and is converted with toString(), so the SDK
        // receives it as a decimal digit string.
        var qqAppId: String = ManifestUtils.getInt(context, "tortenor_qq_appId").toString()
        // The third argument is the FileProvider authority, built as the package name plus
        // ".fileprovider". It must match a provider the app declares before the SDK can open
        // shared files.
        mTencent = Tencent.createInstance(
            qqAppId, context.applicationContext,
            ContextUtils.get().context?.packageName + ".fileprovider"
        )
    }

    fun getTencent(): Tencent? {
        return mTencent
    }


    /**
     * Errors found here go only to the listener argument, so a null argument means they are not
     * reported. SDK callbacks instead go to the stored listener, which falls back to
     * ShareListenerImpl.
     */
    fun share(slShareMedia: SlShareMedia, listener: SlShareListener?) {
        if (mTencent == null) {
            listener?.onError(
                platform,
                11008,
                "QQ暂时不能分享，请联系客服"
            )
            return
        }
        if (listener == null) {
            this.listener = ShareListenerImpl()
        } else {
            this.listener = listener
        }

        val platformClient = ShareUtils.isPlatformClientValid(SlSharePlatform.QQ)
        if (!platformClient) {
            listener?.onError(
                platform,
                10004,
                "App未安装，或者没有授予查询设备应用列表权限。"
            )
            return
        }
        // An unset type ends here with 10005 before any type is compared.
        if (slShareMedia.shareContentType == null) {
            listener?.onError(
                platform,
                10005,
                "请先选择好分享模式，再进行分享。"
            )
            return
        }
        val shareContentType = slShareMedia.shareContentType
        if (shareContentType != null && (shareContentType == ShareContentType.IMAGE.value)) {
            shareImage(slShareMedia)
        } else if (shareContentType != null && (shareContentType == ShareContentType.WEB.value)) {

        } else if (shareContentType != null && (shareContentType == ShareContentType.TEXT.value)) {

        } else if (shareContentType != null && (shareContentType == ShareContentType.VIDEO.value)) {

        }
    }

    private fun shareImage(imageMedia: SlShareMedia) {
        // The bundle is built and shareToQQ is called on the main thread. checkImageMedia gets the
        // stored listener, so its failures reach the same callback as SDK results.
        ThreadProxy.getInstance().runOnMainThread {
            if (!ImageUtils.checkImageMedia(imageMedia, platform, listener)) {
                return@runOnMainThread
            }
            val bundle = Bundle()
            // The image is passed as the local path from imagePath, and appName is the current
            // activity's package name.
            bundle.putString("imageLocalUrl", imageMedia.imagePath)
            bundle.putString("appName", ContextUtils.get().activity?.packageName)
            bundle.putInt(
                "req_type",
                5
            )
            bundle.putInt(
                "cflag", 2
            )

            // mTencent cannot be null here, because share() returned earlier when it was. The
            // outcome arrives later through qqListener.
            mTencent!!.shareToQQ(ContextUtils.get().activity, bundle, qqListener)
        }
    }


    /**
     * Warnings are ignored, and the other three callbacks forward to the stored listener with the
     * QQ platform. The !! works because share() sets the listener before any SDK call.
     */
    private val qqListener: IUiListener =
        object : DefaultUiListener() {
            override fun onWarning(code: Int) {
            }

            override fun onComplete(response: Any) {
                listener!!.onComplete(platform)
            }

            override fun onError(e: UiError) {
                listener!!.onError(platform, e.errorCode, e.errorMessage)
            }

            override fun onCancel() {
                listener!!.onCancel(platform)
            }
        }


}
