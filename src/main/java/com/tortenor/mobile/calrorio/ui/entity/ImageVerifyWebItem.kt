/*
 * Mutable holder for randStr, ticket, a return code and optional error details.
 */
package com.tortenor.mobile.calrorio.ui.entity

class ImageVerifyWebItem {
    var randStr: String = ""
    var ticket: String = ""
    var retCode: Int = 0
    var errorCode: String? = null
    var errorMessage: String? = null

}
