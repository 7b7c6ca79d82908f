/*
 * Key names for the ACE game id and game key.
 */
package com.tortenor.mobile.gamesdk.frame.statics

class AceParam {
    companion object {
        val TORTENOR_ACE_GAMEID: String = "tortenor_ace_gameId"
        val TORTENOR_ACE_GAMEKEY: String = "tortenor_ace_gameKey"
    }
}
