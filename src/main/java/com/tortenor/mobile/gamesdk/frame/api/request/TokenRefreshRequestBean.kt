/*
 * Request body carrying a user ID and refresh token, both null until the caller sets them.
 */
package com.tortenor.mobile.gamesdk.frame.api.request

class TokenRefreshRequestBean : ApiRequestBean() {
    var userId: String? = null
    var refreshToken: String? = null
}
