/*
 * Mutable holder for an order ID, notify URL and extension params, all null until set.
 */
package com.tortenor.mobile.gamesdk.frame.api.response

class GameSdkOrderInfo {
    var orderId: String? = null
    var payNotifyUrl: String? = null
    var extParams: String? = null
}
