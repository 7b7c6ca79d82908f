/*
 * Request body bundling a user ID, channel user type, optional RealNameInfo and play duration.
 */
package com.tortenor.mobile.gamesdk.frame.api.request

class SdkUserRiskInfo : ApiRequestBean() {
    var userId : String?= null

    var channelUserType : Int = 0

    var realNameInfo : RealNameInfo ?= null
    var playerDuration: Long? = 0
}
