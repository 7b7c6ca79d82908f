/*
 * Immutable wrapper around a single integer status value.
 */
package com.tortenor.mobile.gamesdk.frame.api.response

data class MigrateStatus(val status: Int)
