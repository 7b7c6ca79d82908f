/*
 * Holds one game role's account, channel, role, server and level, all as strings defaulting to
 * empty.
 */
package com.tortenor.mobile.star.common.eneity

class UserGameInfo {
     var accountId: String = ""
     var appChannelId: String = ""
     var appSubChannelId: String = ""
     var roleId: String = ""
     var roleName: String = ""
     var serverName: String = ""
     var currentLevel: String = ""
}
