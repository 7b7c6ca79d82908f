/*
 * Carries a user id, order id, status (default 0) and token beside the inherited info.
 */
package com.tortenor.mobile.gamesdk.frame.api.request

class GamePayStatusInfo: ApiRequestBean(){

    var userId : String? = null
    var orderId : String? = null
    var status: Int? = 0

    /** 用户口令 */
    var token: String? = null


}
