package com.tortenor.mobile.star.common.eneity

/**
 * userGameInfo stays null, not empty, until set; check before iterating.
 */
class UserGameAccountInfo {
    var userGameInfo: List<UserGameInfo>?=null
    /** Function form of userGameInfo, which callers use too. */
    @JvmName("userGameInfoList") fun getUserGameInfo() = userGameInfo
    var gameId: String = ""
    var gameName: String = ""
}
