/*
 * Holds the QQ app package name and the string constant for its app id.
 */
package com.tortenor.mobile.xingfan.pay

open class QQConstant {
    companion object {
        const val QQ_PACKAGENAME = "com.tencent.mobileqq"
        const val TORTENOR_PAY_QQ_APPID = "tortenor_qq_appId"
    }
}
