package com.tortenor.mobile.gamesdk.frame.eneity

/**
 * Open for subclassing; every field, including the Int type and platform codes, starts null.
 */
open class ShareMedia {

    var title: String? = null//标题

    var content: String? = null//分享内容的简述

    var shareContentType: Int? = null//分享内容类型

    var imageUrl: String? = null//分享图片 --在线图片url

    var imagePath: String? = null//分享图片 --本地图片path

    var videoPath: String? = null//视频分享 --本地视频path

    var webUrl: String? = null//web 网页 分享 {第三方渠道} --在线网页url

    var targetUrl: String? = null// --{第三方渠道}

    var sharePlatform: Int? = null//分享的平台


}
