/*
 * Payment platforms, each with a numeric id, a text label and a drawable icon.
 */
package com.tortenor.mobile.xingfan.pay

enum class PayPlatform(val platformId: Int, val platform: String, val icon: Int) {
    WECHAT(1, "微信支付", R.drawable.calrorio_icon_wechat),
    ALIPAY(2, "支付宝支付", R.drawable.calrorio_icon_alipay),
    QQ(4, "QQ钱包支付", R.drawable.calrorio_icon_qq),

}
