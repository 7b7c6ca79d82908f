package com.tortenor.mobile.star.common.eneity

/**
 * userGameInfo stays null, not empty, until set; check before iterating.
 */
class UserGameAccountInfo {
    var userGameInfo: List<UserGameInfo>?=null
    var gameId: String = ""
    var gameName: String = ""
}
