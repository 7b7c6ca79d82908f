/*
 * Login verification result holding user info, a token with its expiry, a refresh token and a
 * session ID, each nullable.
 */
package com.tortenor.mobile.gamesdk.frame.api.response

import com.tortenor.mobile.gamesdk.frame.eneity.GameSdkUserInfo

class LoginVerifyResultInfo {
    var userInfo: GameSdkUserInfo? = null
    var token: String? = null
    var expiresIn: Int? = 0
    var refreshToken: String? = null
    var sessionId: String? = null
}
