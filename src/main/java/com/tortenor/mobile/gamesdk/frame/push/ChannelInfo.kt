/*
 * Defines the notification channels push code can register, each with id, title, description and
 * importance; only SUBSCRIPTION exists, at default importance.
 */
package com.tortenor.mobile.gamesdk.frame.push

import android.app.NotificationManager

enum class ChannelInfo(
    val id: String, // 通知渠道的id
    val title: String, // 通知渠道的标题
    val desc: String, // 通知渠道的描述信息
    val importance: Int, // 通知渠道的重要性级别
) {
    SUBSCRIPTION(
        id = "SUBSCRIPTION",
        title = "重要通知",
        desc = "收到游戏内重要的信息推送",
        importance = NotificationManager.IMPORTANCE_DEFAULT
    )
}
