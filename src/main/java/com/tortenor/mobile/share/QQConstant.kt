/*
 * Holds the string keys that name the QQ app id and app secret entries.
 */
package com.tortenor.mobile.share

open class QQConstant {
    companion object {
        const val TORTENOR_SHARE_QQ_APPID = "tortenor_qq_appId"
        const val TORTENOR_SHARE_QQ_APPSECRET = "tortenor_qq_appSecret"
    }
}
