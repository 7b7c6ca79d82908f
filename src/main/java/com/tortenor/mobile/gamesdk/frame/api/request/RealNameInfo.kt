/*
 * Mutable holder whose fields are nullable but start at false, false and zero rather than null.
 */
package com.tortenor.mobile.gamesdk.frame.api.request

class RealNameInfo {
    var realNameStatus: Boolean? = false
    var adult: Boolean? = false
    var age: Int? = 0
}
