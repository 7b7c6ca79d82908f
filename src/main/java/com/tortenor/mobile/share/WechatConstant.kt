/*
 * Holds the string keys that name the WeChat app id and app secret entries.
 */
package com.tortenor.mobile.share

open class WechatConstant {
    companion object {
        const val TORTENOR_SHARE_WECHAT_APPID = "tortenor_wechat_appId"
        const val TORTENOR_SHARE_WECHAT_APPSECRET = "tortenor_wechat_appSecret"
    }
}
