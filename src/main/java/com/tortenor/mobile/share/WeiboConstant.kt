/*
 * Holds the string keys that name the Weibo settings: app key, app secret, redirect URL and scope,
 * each under its own constant.
 */
package com.tortenor.mobile.share

open class WeiboConstant {
    companion object {
        const val TORTENOR_SHARE_WEIBO_APPKEY = "tortenor_weibo_appKey"
        const val TORTENOR_SHARE_WEIBO_APPSECRET = "tortenor_weibo_appsecret"
        const val TORTENOR_SHARE_WEIBO_REDIRECTURL = "tortenor_weibo_redicectUrl"
        const val TORTENOR_SHARE_WEIBO_SCOPE = "tortenor_weibo_scope"
    }
}
