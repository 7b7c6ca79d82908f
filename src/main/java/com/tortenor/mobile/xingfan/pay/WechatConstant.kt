/*
 * String keys for a WeChat pay order id, a QR code URL and an app id, plus the WeChat app package
 * name.
 */
package com.tortenor.mobile.xingfan.pay

open class WechatConstant {
    companion object {
        const val WECHAT_PAY_ORDERID = "wechat_pay_orderid"
        const val WECHAT_PAY_QRCODE_URL = "wechat_pay_qrcode_url"
        const val TORTENOR_WECHAT_APPID = "tortenor_wechat_appId"
        const val WECHAT_PACKAGENAME = "com.tencent.mm"
    }
}
