/*
 * Shares images and videos through the ByteDance game SDK's share service for one target, which
 * each subclass fixes through platform, shareType and the two allow flags. share checks SDK
 * initialisation, the client app and the content type in that order, then stores the listener and
 * hands off to shareImage or shareVideo. Those build a TTShareModel whose event callback feeds
 * doShareResult, which turns the SDK's codes into onComplete, onCancel or onError on the stored
 * listener. Because the subclasses are singletons, that stored listener is state shared across
 * calls, and each accepted share call replaces it.
 */
package com.tortenor.mobile.share.platform.bytedance

import com.bytedance.ttgame.tob.common.host.api.GBCommonSDK
import com.bytedance.ttgame.tob.optional.share.api.IShareService
import com.bytedance.ttgame.tob.optional.share.api.TTShareContentType
import com.bytedance.ttgame.tob.optional.share.api.TTShareItemType
import com.bytedance.ttgame.tob.optional.share.api.TTShareModel
import com.bytedance.ttgame.tob.optional.share.api.TTShareResult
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

abstract class BaseDouYinShare {
    abstract val platform: SlSharePlatform

    abstract val shareType: TTShareItemType

    abstract val allowShareImage: Boolean

    abstract val allowShareVideo: Boolean

    /**
     * Stays null until the first accepted share call. It is read by doShareResult, by the media
     * checks and by the catch blocks.
     */
    private var listener: SlShareListener? = null

    /**
     * Fetched from the SDK on first access. In this class that first access only happens inside
     * shareImage or shareVideo, after share has confirmed the SDK is initialised.
     */
    val douYinService: IShareService by lazy {
        GBCommonSDK.getService(IShareService::class.java)
    }

    /**
     * Consulted first in doShareResult, keyed by errorCode. A hit here wins even when subErrorCode
     * also has an entry.
     */
    private val errorInfoMap: Map<Int, String> = mapOf(
        -1 to "未知错误",
        -2 to "用户手动取消",
        -3 to "发送失败",
        -4 to "第三方为获取分享权限或获取权限失败",
        -5 to "文件解析错误",
        -6 to "抖音未安装",
        20001 to "未知错误",
        20003 to "无分享权限",
        20004 to "用户手动取消登录",
        20005 to "用户未授权使用相册",
        20006 to "网络问题",
        20008 to "图片个数不符合要求或分享图片路径不符合要求",
        20013 to "用户手动取消发布",
        20017 to "无效url",
        20019 to "观看直播不允许打开拍摄页",
        21001 to "应用未安装",
        21002 to "版本不支持"
    )

    /**
     * Looked up by subErrorCode, and only when errorInfoMap has no entry.
     */
    private val subErrorInfoMap: Map<Int, String> = mapOf(
        20002 to "无效请求参数",
        20003 to "授权失败/无权限或者应用包名与官网填写不对应",
        20004 to "用户手动取消登录",
        20005 to "用户未授权使用相册",
        20006 to "请求授权时网络出错",
        20007 to "视频不支持",
        20008 to "分享图文不支持",
        200010 to "解析媒体资源失败，包含图片，视频或者正在发布另一次分享",
        200011 to "视频尺寸或比例不支持",
        200012 to "视频格式不支持",
        200013 to "用户手动取消发布",
        200015 to "用户存为草稿",
        22001 to "不支持的分辨率"
    )

    /**
     * Each early rejection calls onError on the given listener, or on a new ShareListenerImpl when
     * it is null. It does not store that listener, so the field keeps its earlier value.
     */
    fun share(media: SlShareMedia, listener: SlShareListener?) {
        try {
            //未初始化抖音SDK
            if (!GBCommonSDK.isInited()) {
                (listener ?: ShareListenerImpl()).onError(platform, 24001, "抖音暂时不能分享，请联系客服")
                return
            }
            //判断当前渠道环境是否满足分享操作
            if (!ShareUtils.isPlatformClientValid(platform)) {
                (listener ?: ShareListenerImpl()).onError(platform, 10004, "App未安装，或者没有授予查询设备应用列表权限。")
                return
            }
            //判断分享内容是否设置
            val shareContentType = media.shareContentType
            if (shareContentType == null) {
                (listener ?: ShareListenerImpl()).onError(platform, 10005, "请先选择好分享模式，再进行分享。")
                return
            }
            // Stored before dispatch so that the later SDK callback and the media checks report to
            // this caller.
            this.listener = listener ?: ShareListenerImpl()
            //判断分享内容的类型是否支持分享
            when (shareContentType) {
                ShareContentType.IMAGE.value -> {
                    if (allowShareImage)
                        shareImage(media)
                }
                ShareContentType.VIDEO.value -> {
                    if (allowShareVideo)
                        shareVideo(media)
                }
                ShareContentType.WEB.value -> {

                }
                ShareContentType.TEXT.value -> {

                }
            }
        } catch (e: Exception) {
            // Exceptions here are only reported and printed; no listener callback is made.
            CrashReportManager.postOtherJavaException(e.message, e.stackTraceToString())
            e.printStackTrace()
        }
    }

    private fun doShareResult(result: TTShareResult) {
        val errorCode = result.errorCode
        val subErrorCode = result.subErrorCode
        // Success is tested first, so errorCode 0 or 20000 completes even if subErrorCode is
        // 20013. Otherwise errorCode -2 or 20013, or subErrorCode 20013, counts as a cancel.
        when {
            errorCode == 0 || errorCode == 20000 -> {
                //分享成功
                listener?.onComplete(platform)
                return
            }
            errorCode == -2 || errorCode == 20013 || subErrorCode == 20013 -> {
                //用户取消
                listener?.onCancel(platform)
                return
            }
            else -> {
                //分享失败
                var errorInfo = ""
                // Lookup order is errorInfoMap by errorCode, then subErrorInfoMap by subErrorCode,
                // then the SDK's errorMsg, else an empty string. For example, errorCode 20002 with
                // subErrorCode 20007 misses the first map and takes the 20007 text, while onError
                // still receives 20002.
                errorInfoMap[errorCode]?.let {
                    errorInfo = it
                } ?: kotlin.run {
                    subErrorInfoMap[subErrorCode]?.let {
                        errorInfo = it
                    } ?: kotlin.run {
                        errorInfo = result.errorMsg ?: ""
                    }
                }
                listener?.onError(platform, result.errorCode, errorInfo)
            }
        }
    }

    private fun shareImage(imageMedia: SlShareMedia) {
        try {
            // A false result stops the share here; any reporting for invalid media rests with
            // ImageUtils.
            if (ImageUtils.checkImageMedia(imageMedia, platform, listener).not()) return
            val shareModel = TTShareModel.Builder()
                .setImageList(
                    arrayListOf<String>().apply {
                        // A null imagePath yields an empty image list rather than a null element.
                        imageMedia.imagePath?.let { add(it) }
                    })
                .setShareType(shareType)
                .setShareContentType(TTShareContentType.IMAGE)
                .setShareToPublish(false)
                .setEventCallBack {
                    doShareResult(it)
                }
                .build()
            douYinService.share(ContextUtils.get().activity, shareModel)
        } catch (e: Exception) {
            CrashReportManager.postSdkUIJavaException(e.message, e.stackTraceToString())
            e.printStackTrace()
            // Failures while building or submitting the model go both to crash reporting and to
            // the listener with code 24001, the same code share uses for an uninitialised SDK.
            listener?.onError(platform, 24001, "抖音暂时不能分享，请联系客服")
        }
    }

    private fun shareVideo(videoMedia: SlShareMedia) {
        try {
            if (VideoUtils.checkVideoMedia(videoMedia, platform, listener).not()) return
            // Without a current activity the video share ends here with no callback.
            val activity = ContextUtils.get().activity ?: return
            val shareModel = TTShareModel.Builder()
                .setVideoList(ArrayList(listOf(videoMedia.videoPath)))
                .setShareType(shareType)
                .setShareContentType(TTShareContentType.VIDEO)
                .setShareToPublish(false)
                .setEventCallBack {
                    doShareResult(it)
                }
                .build()
            douYinService.share(activity, shareModel)
        } catch (e: java.lang.Exception) {
            CrashReportManager.postSdkUIJavaException(e.message, e.stackTraceToString())
            e.printStackTrace()
            listener?.onError(platform, 24001, "抖音暂时不能分享，请联系客服")
        }
    }
}
