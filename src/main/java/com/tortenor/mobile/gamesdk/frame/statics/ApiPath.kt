/*
 * Server paths for SDK requests: init, login verification, role and real-name uploads, ordering
 * and trade status, resource update check, token refresh, activation codes, account migration and
 * the Douyin auth callback. Each begins with a slash and holds no host.
 */
package com.tortenor.mobile.gamesdk.frame.statics

class ApiPath {
    companion object {
        const val INIT: String = "/sdk/init"
        const val LOGIN_VERIFY: String = "/login/verify"
        const val UPLOAD_GAMEROLEINFO: String = "/user/userinfo/role/upload"
        const val UPLOAD_CHANNEL_REALNAMEINFO: String = "/user/userinfo/upload"
        const val PLACE_PAY: String = "/trade/order"
        const val TRADE_UPDATE_STATUS: String = "/trade/update/status"
        const val UPDATE_CHECK: String = "/diff-update/resource"
        const val TOKEN_REFRESH: String = "/token/refresh"
        const val CDKEY_VERIFY: String = "/activationcode/active"
        const val MIGRATE_STATUS: String = "/user/migrate/status"
        const val MIGRATE_FIND_USER: String = "/user/migrate/find-user"
        const val MIGRATE_START: String = "/user/migrate/start"
        const val DOUYIN_AUTH: String = "/douyin/auth/callback"
    }
}
