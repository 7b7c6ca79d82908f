/*
 * Key names for the HTP app id and game key.
 */
package com.tortenor.mobile.gamesdk.frame.statics

class HtpParam {
    companion object {
        val TORTENOR_HTP_APPID: String = "tortenor_htp_appId"
        val TORTENOR_HTP_GAMEKEY: String = "tortenor_htp_gameKey"
    }
}
