/*
 * One payment-method row: drawable resource id, label, platform id and check flag.
 */
package com.tortenor.mobile.xingfan.pay.entity

class PaymentItem {
    var icon: Int = 0

    var itemName: String = ""

    var platformId: Int = 0

    var isCheck: Boolean = false
}
