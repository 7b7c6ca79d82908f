package com.tortenor.mobile.share.media

/**
 * shareContentType decides the path that is read: imagePath for images, videoPath for video.
 */
class SlShareMedia {
    //标题
    var title: String? = null

    //描述
    var content: String? = null

    //分享内容类型
    @get:JvmName("shareContentTypeOrNull")
    var shareContentType: Int? = null

    //分享图网络地址
    var imageUrl: String? = null

    //分享图本地路径
    @get:JvmName("imagePathOrNull")
    var imagePath: String? = null

    //视频本地路径
    @get:JvmName("videoPathOrNull")
    var videoPath: String? = null

    //WEB URL
    var webUrl: String? = null

    //目标分享地址
    var targetUrl: String? = null

    //分享平台
    var sharePlatform: Int? = null

    /** Function forms of shareContentType, imagePath and videoPath, which some callers use. */
    fun getShareContentType() = shareContentType
    fun getImagePath() = imagePath
    fun getVideoPath() = videoPath
}
