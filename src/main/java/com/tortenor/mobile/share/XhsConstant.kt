/*
 * Holds the string key name used for the Xhs share app key.
 */
package com.tortenor.mobile.share

/***
 * 小红书分享相关常量
 */
class XhsConstant {
    companion object {
        const val TORTENOR_SHARE_XHS_APPKEY = "tortenor_xhs_appKey"
    }
}
