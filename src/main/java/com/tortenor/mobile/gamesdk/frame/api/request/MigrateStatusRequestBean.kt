/*
 * Has the same three non-null fields as MigrateStartRequestBean, but is a separate request type.
 */
package com.tortenor.mobile.gamesdk.frame.api.request

data class MigrateStatusRequestBean(val oldUserId: String, val newUserId: String, val token: String) :
    ApiRequestBean()
