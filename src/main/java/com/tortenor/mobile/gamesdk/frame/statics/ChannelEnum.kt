/*
 * Two known channels, each mapped to a numeric string id.
 */
package com.tortenor.mobile.gamesdk.frame.statics

enum class ChannelEnum(val id: String) {
    GUANBAO("100"),
    XIAOMI("104")
}
