/*
 * Carries a code, token and user id beside the inherited device and package info.
 */
package com.tortenor.mobile.gamesdk.frame.api.request

class CdkeyRequestBean: ApiRequestBean(){
    var code: String? = null
    var token: String? = null
    var userId: String? = null
}
