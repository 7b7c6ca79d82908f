/*
 * Maps channel user types to int codes: 1 guest, 99 normal.
 */
package com.tortenor.mobile.gamesdk.frame.channel

/**
 * 渠道用户类型
 */
enum class ChannelUserType(val value: Int, val explain: String) {
    Vistor(1, "游客"), Normal(99, "普通用户");
}
