/*
 * Request body carrying an old user ID, a new user ID and a token, all required and non-null.
 */
package com.tortenor.mobile.gamesdk.frame.api.request

data class MigrateStartRequestBean(val oldUserId: String, val newUserId: String, val token: String) :
    ApiRequestBean()
