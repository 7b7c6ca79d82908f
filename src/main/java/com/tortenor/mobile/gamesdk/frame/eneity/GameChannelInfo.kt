/*
 * Mutable channel settings; string fields start null and the numeric ids start at zero.
 */
package com.tortenor.mobile.gamesdk.frame.eneity

class GameChannelInfo {

    var appId: String? = null //应用id

    var appKey: String? = null

    var cpName: String? = null

    var isRecordDebug: Boolean = false //是否开启记录调用日志

    var gameId: Int? = 0

    var channelId: Int? = 0

    /**
     * Multiplied out, this defaults to 600 and the next field to 60.
     */
    var callInterval: Int = 10*60

    var reloginInterval: Int = 1*60

    var reloginTimes: Int = 5

}
