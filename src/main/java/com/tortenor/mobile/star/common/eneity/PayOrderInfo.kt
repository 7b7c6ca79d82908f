/*
 * Holds a pay channel ID, order ID and pay info, which default to 0 and empty strings.
 */
package com.tortenor.mobile.star.common.eneity

class PayOrderInfo {
    var payChannelId: Int = 0
    var orderId = ""
    var payInfo = ""
}
