/*
 * Holds key names for app id, secret and key, plus maximum lengths for share titles and content.
 */
package com.tortenor.mobile.share

open class ShareCommonConstant {
    companion object {
        const val APP_ID = "AppId"
        const val APP_SECRET = "AppSecret"
        const val APP_KEY = "AppKey"

        const val CONTENT_MAX_LENGTH = 40
        const val TITLE_MAX_LENGTH = 30
    }
}
