/*
 * Carries a login's token and nullable user id; risk info and extArgs are set afterwards.
 */
package com.tortenor.mobile.gamesdk.frame.channel

import com.tortenor.mobile.gamesdk.frame.eneity.ExtArgs

class ChannelLoginCallbackInfo(
    val token:String,
    val userId: String?
) {
    var userRiskInfo: ChannelUserRiskInfo? = null
    var extArgs: ExtArgs? = null
}
