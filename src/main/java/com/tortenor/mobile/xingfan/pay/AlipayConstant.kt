/*
 * Holds the Alipay app package name and the string constant for its app id.
 */
package com.tortenor.mobile.xingfan.pay

open class AlipayConstant {
    companion object {
        const val ALIPAY_PACKAGENAME = "com.eg.android.AlipayGphone"
        const val TORTENOR_Alipay_APPID = "tortenor_alipay_appId"

    }
}
