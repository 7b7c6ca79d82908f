/*
 * Share targets, each with an id from 1 to 8, a Chinese display name and the app's package.
 * WechatFriend/WechatMoment and DouYin/DouYinIM share a package, so the package cannot tell them
 * apart.
 */
package com.tortenor.mobile.gamesdk.frame.statics

enum class SharePlatform(val platformId: Int, val platform: String, val packageName: String) {
    SinaWeibo(1, "新浪微博", "com.sina.weibo"),
    WechatFriend(2, "微信好友", "com.tencent.mm"),
    WechatMoment(3, "微信朋友圈", "com.tencent.mm"),
    QQ(4, "QQ好友", "com.tencent.mobileqq"),
    QQZone(5, "QQ空间", "com.qzone"),
    DouYin(6, "抖音", "com.ss.android.ugc.aweme"),
    DouYinIM(7, "抖音好友", "com.ss.android.ugc.aweme"),
    Xhs(8, "小红书", "com.xingin.xhs")
}
