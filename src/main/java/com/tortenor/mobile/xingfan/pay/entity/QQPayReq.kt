/*
 * Mutable holder for QQ payment request parameters; timeStamp defaults to 0 and every other field
 * to null.
 */
package com.tortenor.mobile.xingfan.pay.entity

class QQPayReq {
    var tokenId: String? = null
    var pubAcc: String? = null
    var pubAccHint: String? = null
    var nonce: String? = null
    var timeStamp: Long = 0
    var bargainorId: String? = null
    var sigType: String? = null
    var sig: String? = null
    var serialNumber: String? = null
    var callbackScheme: String? = null
}
