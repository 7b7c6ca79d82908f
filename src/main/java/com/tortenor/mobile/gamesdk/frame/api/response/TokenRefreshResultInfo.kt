/*
 * Mutable holder for a refreshed token (null by default) and its expiry (zero by default).
 */
package com.tortenor.mobile.gamesdk.frame.api.response

class TokenRefreshResultInfo {
    /**
     * Token信息
     */
    var token: String? = null

    /**
     * Token过期时间
     */
    var expiresIn = 0
}
