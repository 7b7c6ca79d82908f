/*
 * Resource names for host URLs: gamesdk and pay hosts under the xf and sl prefixes, plus
 * production and test hotfix URLs.
 */
package com.tortenor.mobile.gamesdk.frame.statics

class ResourceName {
    companion object {
        const val ARRAYSTRING_XF_GAMESDK_URL: String = "xf_gamesdk_host"
        const val ARRAYSTRING_XF_GAMESDKPAY_URL: String = "xf_gamesdkpay_host"
        const val ARRAYSTRING_SL_GAMESDK_URL: String = "sl_gamesdk_host"
        const val ARRAYSTRING_SL_GAMESDKPAY_URL: String = "sl_gamesdkpay_host"
        const val HOTFIX_URL_PROD: String = "url_hotfix_prod"
        const val HOTFIX_URL_TEST: String = "url_hotfix_test"
    }
}
