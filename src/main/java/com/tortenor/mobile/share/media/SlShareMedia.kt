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
    var shareContentType: Int? = null

    //分享图网络地址
    var imageUrl: String? = null

    //分享图本地路径
    var imagePath: String? = null

    //视频本地路径
    var videoPath: String? = null

    //WEB URL
    var webUrl: String? = null

    //目标分享地址
    var targetUrl: String? = null

    //分享平台
    var sharePlatform: Int? = null
}
