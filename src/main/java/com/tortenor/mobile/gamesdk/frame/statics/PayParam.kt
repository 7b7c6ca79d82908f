/*
 * Names of the sign and timestamp parameters.
 */
package com.tortenor.mobile.gamesdk.frame.statics

class PayParam {
    companion object {
        const val SIGN: String = "sign"
        const val TIMESTAMP: String = "timestamp"
    }
}
