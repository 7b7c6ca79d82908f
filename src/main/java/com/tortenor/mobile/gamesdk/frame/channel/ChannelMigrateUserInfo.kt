/*
 * Holds an old and a new user id together with a token.
 */
package com.tortenor.mobile.gamesdk.frame.channel

data class ChannelMigrateUserInfo(
    val oldUserId: String,
    val newUserId: String,
    val token: String
)
