/*
 * Lists the share targets, each with an Int id, numbered 1 to 8 in declaration order, and a
 * Chinese display name.
 */
package com.tortenor.mobile.share

enum class SlSharePlatform(val platformId: Int, val platform: String) {
    SinaWeibo(1, "新浪微博"),
    WechatFriend(2, "微信好友"),
    WechatMoment(3, "微信朋友圈"),
    QQ(4, "QQ好友"),
    QQZone(5, "QQ空间"),
    DouYin(6, "抖音"),
    DouYinIM(7, "抖音好友"),
    Xhs(8, "小红书")
}
