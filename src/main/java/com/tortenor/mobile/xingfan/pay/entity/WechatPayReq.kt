/*
 * Holds WeChat payment request fields as read-only nullable properties that start as null.
 */
package com.tortenor.mobile.xingfan.pay.entity

class WechatPayReq {
    val appId: String? = null
    val partnerId: String? = null
    val prepayId: String? = null
    val nonceStr: String? = null
    val timestamp: String? = null
    val packageStr: String? = null
    val sign: String? = null
}
