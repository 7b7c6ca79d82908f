/*
 * Carries a user id, role id and role name beside the inherited device info.
 */
package com.tortenor.mobile.gamesdk.frame.api.request

class GameRoleRequestBean: ApiRequestBean(){
    var userId: String? = null
    var roleId: String? = null
    var roleName: String? = null
}
