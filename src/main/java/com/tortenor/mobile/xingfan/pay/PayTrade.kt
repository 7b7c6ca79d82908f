/*
 * Trade types, app or QR code, each with a numeric id and name.
 */
package com.tortenor.mobile.xingfan.pay

enum class PayTrade(val tradeId: Int, val trade: String) {
    APP(1, "APP"),
    QRCODE(2, "QRCODE"),

}
