/*
 * Two known sub-channels, each mapped to a numeric string id.
 */
package com.tortenor.mobile.gamesdk.frame.statics

enum class SubChannelEnum(val id: String) {
    TAPTAP("1001"),
    DOUYIN("1024")
}
