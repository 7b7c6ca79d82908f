package com.tortenor.mobile.share

/**
 * Each error is an Int code plus a Chinese message for the user. A code and its message share the
 * same numeric suffix, so TORTENOR_SHARE_ERROR_CODE_11003 goes with TORTENOR_SHARE_ERROR_MSG_11003.
 * Keep both in step when adding one.
 */
open class ErrorCode {
    /**
     * The first two digits group codes by platform: 11 QQ, 12 WeChat, 13 Weibo, 21 QQZone, 24
     * DouYin and 25 Xhs. 10 and 20 are not tied to a platform. A leading 1 mostly means image
     * sharing and a leading 2 video sharing, though 24003 is a DouYin image-size error. Limits
     * such as 5M, 10M, 1G, 60 minutes and the 1/3 to 3 width-to-height ratio appear only in the
     * message text. Nothing in this class checks them, so changing a limit means editing the
     * message as well.
     */
    companion object {
        //图片错误 10001
        const val TORTENOR_SHARE_ERROR_CODE_10001 = 10001
        //分享的类型错误 10002
        const val TORTENOR_SHARE_ERROR_CODE_10002 = 10002
        //分享的平台未安装 10004
        const val TORTENOR_SHARE_ERROR_CODE_10004 = 10004
        //分享的平台未选中 10005
        const val TORTENOR_SHARE_ERROR_CODE_10005 = 10005
        //分享图片时，未授予本地访问权限 10006
        const val TORTENOR_SHARE_ERROR_CODE_10006 = 10006
        //分享太频繁 10007
        const val TORTENOR_SHARE_ERROR_CODE_10007 = 10007
        //QQ 分享图片大小不得超过 5M 11003
        const val TORTENOR_SHARE_ERROR_CODE_11003 = 11003
        //QQ 分享失败 11008
        const val TORTENOR_SHARE_ERROR_CODE_11008 = 11008
        //微信errCode 12009
        const val TORTENOR_SHARE_ERROR_CODE_12009 = 12009
        //分享失败 12011
        const val TORTENOR_SHARE_ERROR_CODE_12011 = 12011
        //图片超出 10M 12014
        const val TORTENOR_SHARE_ERROR_CODE_12014 = 12014
        //分享失败，请联系客服 13010
        const val TORTENOR_SHARE_ERROR_CODE_13010 = 13010
        //不支持的机型分享！ 13012
        const val TORTENOR_SHARE_ERROR_CODE_13012 = 13012
        //图片大小不得超过5M 13013
        const val TORTENOR_SHARE_ERROR_CODE_13013 = 13013
        //暂时只支持分享 jpeg GIF png 格式的图片 13014
        const val TORTENOR_SHARE_ERROR_CODE_13014 = 13014
        //视频不存在 20001
        const val TORTENOR_SHARE_ERROR_CODE_20001 = 20001
        //分享类型错误 20002
        const val TORTENOR_SHARE_ERROR_CODE_20002 = 20002
        //分享时，未授予本地访问权限 20006
        const val TORTENOR_SHARE_ERROR_CODE_20006 = 20006
        //QQ空间分享视频过大 21001
        const val TORTENOR_SHARE_ERROR_CODE_21001 = 21001
        //抖音分享失败 24001
        const val TORTENOR_SHARE_ERROR_CODE_24001 = 24001
        //抖音分享视频时长过大 24002
        const val TORTENOR_SHARE_ERROR_CODE_24002 = 24002
        //图片尺寸问题 24003
        const val TORTENOR_SHARE_ERROR_CODE_24003 = 24003
        //小红书分享失败 25001
        const val TORTENOR_SHARE_ERROR_CODE_25001 = 25001
        //小红书分享失败 25002
        const val TORTENOR_SHARE_ERROR_CODE_25002 = 25002

        //图片不存在
        const val TORTENOR_SHARE_ERROR_MSG_10001 = "图片不存在"
        //分享类型错误
        const val TORTENOR_SHARE_ERROR_MSG_10002 = "请检查分享的是否为图片"
        //分享的平台未安装
        const val TORTENOR_SHARE_ERROR_MSG_10004 = "App未安装，或者没有授予查询设备应用列表权限。"
        //分享的平台未选中
        const val TORTENOR_SHARE_ERROR_MSG_10005 = "请先选择好分享模式，再进行分享。"
        //分享图片时，未授予本地访问权限
        const val TORTENOR_SHARE_ERROR_MSG_10006 = "请先确定拥有图片文件读写权限,再进行分享。"
        //分享太频繁
        const val TORTENOR_SHARE_ERROR_MSG_10007 = "分享太频繁，请稍后再试。"
        //QQ 分享图片大小不得超过 5M
        const val TORTENOR_SHARE_ERROR_MSG_11003 = "QQ仅支持大小不超过5M的图片分享！"
        //QQ 分享失败
        const val TORTENOR_SHARE_ERROR_MSG_11008 = "QQ暂时不能分享，请联系客服"
        //微信errCode
        const val TORTENOR_SHARE_ERROR_MSG_12009 = "微信暂时不能分享，请联系客服"
        //分享失败
        const val TORTENOR_SHARE_ERROR_MSG_12011 = "微信分享失败，请联系客服"
        //图片超出 10M
        const val TORTENOR_SHARE_ERROR_MSG_12014 = "微信仅支持大小不超过10M的图片分享！"
        //分享失败，请联系客服
        const val TORTENOR_SHARE_ERROR_MSG_13010 = "微博暂时不能分享，请联系客服"
        //不支持的机型分享！
        const val TORTENOR_SHARE_ERROR_MSG_13012 = "微博暂不支持该机型分享"
        //新浪微博 图片大小不得超过5M
        const val TORTENOR_SHARE_ERROR_MSG_13013 = "新浪微博仅支持大小不超过5M的图片分享!"
        //新浪微博 暂时只支持分享JPEG、GIF、PNG格式的图片！
        const val TORTENOR_SHARE_ERROR_MSG_13014 = "新浪微博仅支持分享JPEG、GIF、PNG格式的图片！"
        //视频不存在
        const val TORTENOR_SHARE_ERROR_MSG_20001 = "视频不存在"
        //暂不支持分享该类型的视频
        const val TORTENOR_SHARE_ERROR_MSG_20002 = "暂不支持分享该类型的视频"
        //分享时，未授予本地访问权限
        const val TORTENOR_SHARE_ERROR_MSG_20006 = "请先确定拥有视频文件读写权限,再进行分享。"
        //QQ空间分享视频过大
        const val TORTENOR_SHARE_ERROR_MSG_21001 = "QQ空间仅支持大小不超过1G的视频分享"
        //抖音分享失败
        const val TORTENOR_SHARE_ERROR_MSG_24001 = "抖音暂时不能分享，请联系客服"
        //抖音分享视频时长过大
        const val TORTENOR_SHARE_ERROR_MSG_24002 = "抖音仅支持时长不超过60分钟的视频分享"
        //图片尺寸问题
        const val TORTENOR_SHARE_ERROR_MSG_24003 = "抖音图片尺寸应满足 1/3<=宽/高<=3 "
        //小红书分享失败
        const val TORTENOR_SHARE_ERROR_MSG_25001 = "小红书暂时不能分享，请联系客服"
        //小红书分享失败
        const val TORTENOR_SHARE_ERROR_MSG_25002 = "小红书分享失败，请联系客服"
    }
}
