/*
 * Pairs a force-update flag with an optional DiffPackage that may be null.
 */
package com.tortenor.mobile.gamesdk.frame.api.response

data class GameUpdateInfo(val forceUpdate: Boolean, val diffPackage: DiffPackage?)
