/*
 * Holds a channel user's code together with the channel id it came from.
 */
package com.tortenor.mobile.gamesdk.frame.channel

data class ChannelFindUserInfo(
    val code: String, // 渠道用户code
    val fromChannelId: String    //渠道id
)
